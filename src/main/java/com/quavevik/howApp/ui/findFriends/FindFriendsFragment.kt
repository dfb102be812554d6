/*
 * Shows the find-friends screen and hands its actions to the hosting activity. Once the view
 * exists, initialize wires three taps: back goes to the activity's back handling, the contacts row
 * calls the host through NavigationInterface, and the email row builds a dynamic link. The host
 * must implement NavigationInterface, because onAttach casts the context to it, and the listener
 * is used on clicks and on every resume.
 */
package com.quavevik.howApp.ui.findFriends

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.quavevik.howApp.R
import com.quavevik.howApp.extensions.createDynamicLink

import dagger.android.support.DaggerFragment
import com.quavevik.howApp.extensions.lifecycleActivity

class FindFriendsFragment : DaggerFragment() {

    /**
     * Set only in onAttach, so reading it before attachment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: NavigationInterface

    interface NavigationInterface {
        fun findContactsClicked()
        fun findFriendsFragmentOnResume()
    }

    companion object {
        fun newInstance() : FindFriendsFragment {
            return FindFriendsFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_find_friends,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    fun initialize() {
        requireView().findViewById<ImageView>(R.id.fragment_find_friends_back_image_view).setOnClickListener {
            lifecycleActivity!!.onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.fragment_find_friends_contact_text_view).setOnClickListener {
            listener.findContactsClicked()
        }
        requireView().findViewById<TextView>(R.id.fragment_find_friends_email_text_view).setOnClickListener {
            sendEmail()
        }
    }

    private fun sendEmail() {
        createDynamicLink(null,context!!, true)
    }

    override fun onResume() {
        super.onResume()
        listener.findFriendsFragmentOnResume()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when the host context does not implement NavigationInterface.
        listener = context as NavigationInterface
    }
}
