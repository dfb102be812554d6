/*
 * Greets the user by a name read from the default shared preferences and hands the done tap to the
 * host activity through NavigationInterface. The listener is captured in onAttach and the view is
 * filled in onViewCreated, so both are ready before any tap.
 */
package com.quavevik.howApp.ui.welcome

import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.quavevik.howApp.R
import com.quavevik.howApp.utils.Constants
import dagger.android.support.DaggerFragment
import com.quavevik.howApp.extensions.lifecycleActivity

class WelcomeFragment : DaggerFragment() {

    interface NavigationInterface {
        fun onDoneClicked()
    }


    /**
     * Assigned in onAttach from the host context, so a host without NavigationInterface throws a
     * ClassCastException on attach.
     */
    lateinit var listener: NavigationInterface

    companion object {
        fun newInstance(): WelcomeFragment {
            return WelcomeFragment()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_welcome, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initialize()
    }


    private fun initialize() {

        val welcomeUserNameTextView = requireView().findViewById<TextView>(R.id.fragment_welcome_user_name_text_view)
        val preferences = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context)
        // When no name is stored under Constants.USER_NAME, the empty default is used and the
        // greeting shows without a name.
        val newText = preferences.getString(Constants.USER_NAME, "")
        welcomeUserNameTextView.text = "Welcome $newText!"

        val doneButton = requireView().findViewById<Button>(R.id.fragment_welcome_done_button)
        doneButton.setOnClickListener { listener.onDoneClicked() }


    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.listener = context as NavigationInterface
    }

}
