/*
 * Inflates a layout and, once the view exists, wires two controls. The back image goes to the
 * host's back handling, and the update-payment text fires a VIEW intent for the subscriptions
 * page.
 */
package com.quavevik.howApp.ui.billing

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.quavevik.howApp.R

import dagger.android.support.DaggerFragment
import com.quavevik.howApp.extensions.lifecycleActivity

/**
 * Lets the user fix the payment of a subscription. Payments are managed by Google Play, so the
 * button opens the Play Store subscriptions page, as the payment-issue dialog of the host does.
 */
class ManagePaymentFragment : DaggerFragment() {

    /**
     * Both ids must exist in fragment_manage_payment, because findViewById returns null for a
     * missing id.
     */
    private fun initialize() {
        requireView().findViewById<ImageView>(R.id.fragment_manage_payment_back_image_view)
            .setOnClickListener {
                // A click that arrives after detach finds lifecycleActivity null and does nothing.
                lifecycleActivity?.onBackPressed()
            }

        requireView().findViewById<TextView>(R.id.fragment_manage_payment_update_payment_text_view)
            .setOnClickListener {
                // This is an implicit VIEW intent, so the system picks whichever installed app
                // handles this https address.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")))
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_manage_payment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because requireView() throws until onCreateView has returned a view.
        initialize()
    }

    companion object {

        /**
         * Sets no arguments bundle, since the fragment reads no input.
         */
        fun newInstance() =
            ManagePaymentFragment()
    }
}
