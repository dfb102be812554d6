/*
 * Shows the contact sync screen with a sync and a skip button, and forwards each tap to the
 * hosting activity through NavigationInterface. The host is captured in onAttach, before the view
 * exists, and the buttons are wired in onViewCreated.
 */
package com.quavevik.howApp.ui.welcome

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.quavevik.howApp.R
import dagger.android.support.DaggerFragment

class SyncContactFragment : DaggerFragment() {


    interface NavigationInterface {
        fun onSyncClicked()
        fun onSkipClicked()
    }


    /**
     * Set in onAttach by casting the host context, so a host that does not implement
     * NavigationInterface fails there with a ClassCastException.
     */
    lateinit var listener: NavigationInterface

    companion object {
        fun newInstance(): SyncContactFragment {
            return SyncContactFragment()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sync_contact1, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initialize()
    }


    private fun initialize() {

        // requireView works here because initialize runs only from onViewCreated.
        val syncButton = requireView().findViewById<Button>(R.id.fragment_sync_contact1_sync_button)
        syncButton.setOnClickListener { listener.onSyncClicked() }

        val skipButton = requireView().findViewById<Button>(R.id.fragment_sync_contact1_skip_button)
        skipButton.setOnClickListener { listener.onSkipClicked() }

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.listener = context as NavigationInterface
    }

}
