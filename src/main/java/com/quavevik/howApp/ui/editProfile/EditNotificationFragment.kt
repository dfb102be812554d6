/*
 * Inflates a layout with a back image and a settings text. Once the view exists, the back image
 * forwards to the host's back handling and the text opens the system's details screen for this
 * app.
 */
package com.quavevik.howApp.ui.editProfile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.quavevik.howApp.R

import dagger.android.support.DaggerFragment
import com.quavevik.howApp.extensions.lifecycleActivity

/**
 * Notification settings. The app keeps no notification options of its own, so the button opens
 * the system settings of the app, where its notifications are turned on or off.
 */
class EditNotificationFragment : DaggerFragment() {

    /**
     * Both ids must be in fragment_edit_notification, or findViewById returns null.
     */
    private fun initialize() {
        requireView().findViewById<ImageView>(R.id.fragment_edit_notification_back_image_view)
            .setOnClickListener {
                // Does nothing when the fragment is no longer attached, since lifecycleActivity is
                // then null.
                lifecycleActivity?.onBackPressed()
            }

        requireView().findViewById<TextView>(R.id.fragment_edit_notification_open_settings_text_view)
            .setOnClickListener {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // fromParts builds package:<this app's package name>, and that data Uri tells the
                // details screen which app to show. requireContext throws if the click arrives
                // while the fragment is detached.
                intent.data = Uri.fromParts("package", requireContext().packageName, null)
                startActivity(intent)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the view to container.
        return inflater.inflate(R.layout.fragment_edit_notification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because requireView() throws until onCreateView has returned a view.
        initialize()
    }

    companion object {

        fun newInstance() =
            EditNotificationFragment()
    }
}
