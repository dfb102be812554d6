/*
 * Shows a privacy policy screen inflated from a fixed layout. Its back image pops the host
 * activity's fragment back stack, which returns to whatever screen was below it. newInstance takes
 * no arguments because the screen carries no state.
 */
package com.quavevik.howApp.ui.privacyPolicy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.quavevik.howApp.R

import dagger.android.support.DaggerFragment
import com.quavevik.howApp.extensions.lifecycleActivity

class PrivacyPolicyFragment : DaggerFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_privacy_policy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.fragment_privacy_policy_back_image_view).setOnClickListener {
            // The !! throws a NullPointerException if lifecycleActivity is null when the image is
            // tapped. popBackStack only queues the pop, so the fragment is removed after this
            // listener returns.
            lifecycleActivity!!.supportFragmentManager.popBackStack()
        }
    }
    companion object {
        fun newInstance(): PrivacyPolicyFragment {
            return PrivacyPolicyFragment()
        }
    }

}
