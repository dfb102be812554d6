/*
 * Shows a screen that offers a subscription. The back image asks the hosting activity to go back.
 * The continue button asks the host, through NavigationInterface, to show the subscription screen.
 * onAttach casts the context to NavigationInterface, so the host must implement it. onCreateView
 * inflates the layout, and the click handlers are wired in onViewCreated once the view exists.
 */
package com.quavevik.howApp.ui.noInternet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.quavevik.howApp.R

import dagger.android.support.DaggerFragment
import com.quavevik.howApp.extensions.getLifecycleActivity

class BecomeVipFragment : DaggerFragment() {
    interface NavigationInterface {
        fun onshowSubscriptionFragmentClick()
    }

    /**
     * Assigned in onAttach, before any view exists, so the continue handler can call it; reading
     * it before attach throws because it is lateinit.
     */
    lateinit var listener: NavigationInterface

    /**
     * Must run only after onCreateView has returned a view, because requireView throws otherwise,
     * which is why onViewCreated calls it.
     */
    private fun initialize() {

        requireView().findViewById<ImageView>(R.id.fragment_become_vip_back_image_view)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    getLifecycleActivity()?.onBackPressed()
                }
            })

        requireView().findViewById<TextView>(R.id.fragment_become_vip_continue_button)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener.onshowSubscriptionFragmentClick()
                }
            })
    }

    /**
     * The view is inflated without attaching it to container; the fragment machinery adds it to
     * the container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_become_vip, container, false)
    }

    override
    fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        initialize()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException at attach time if the hosting context does not implement
        // NavigationInterface.
        listener = context as NavigationInterface
    }

    companion object {

        fun newInstance() =
            BecomeVipFragment()
    }
}
