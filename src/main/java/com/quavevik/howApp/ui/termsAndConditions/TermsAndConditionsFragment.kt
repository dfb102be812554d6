/*
 * Inflates the terms and conditions layout and lets its back image pop the host activity's
 * fragment back stack, returning to the previous screen.
 */
package com.quavevik.howApp.ui.termsAndConditions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.quavevik.howApp.R

import dagger.android.support.DaggerFragment
import com.quavevik.howApp.extensions.lifecycleActivity

class TermsAndConditionsFragment : DaggerFragment() {

    companion object {
        fun newInstance() = TermsAndConditionsFragment()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_terms_and_conditions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initialize finds views through requireView, so it must run here, after onCreateView has
        // returned the inflated view.
        initialize()
    }

    /** initialize view elements*/
    private fun initialize() {
        requireView().findViewById<ImageView>(R.id.fragment_terms_and_conditions_back_image_view)
            .setOnClickListener {
                // The !! throws if lifecycleActivity is null when the image is tapped.
                lifecycleActivity!!.supportFragmentManager.popBackStack()
            }
    }
}
