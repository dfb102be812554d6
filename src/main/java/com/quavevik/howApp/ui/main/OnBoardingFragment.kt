/*
 * Runs an onboarding pager that shows one dot indicator per page and leads either to login or to
 * registration, with Mixpanel tracking on each choice. Once the view exists, initialize wires the
 * pager adapter, builds the dots from the adapter's page count and attaches a page listener that
 * keeps exactly one dot active. The fields dotscount and dots are filled there and then read by
 * that listener, so the listener depends on initialize having built the array first. The cancel
 * control registers Mixpanel super properties before calling onBackPressed on the activity.
 */
package com.quavevik.howApp.ui.main

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.quavevik.howApp.R
import com.quavevik.howApp.adapters.OnBoardingViewPagerAdapter
import com.quavevik.howApp.ui.login.LoginActivity
import com.quavevik.howApp.ui.register.RegisterActivity
import com.quavevik.howApp.utils.Constants
import com.mixpanel.android.mpmetrics.MixpanelAPI

import dagger.android.support.DaggerFragment

import org.json.JSONObject
import com.quavevik.howApp.extensions.lifecycleActivity

class OnBoardingFragment : DaggerFragment() {

    companion object {
        fun newInstance(): OnBoardingFragment {
            return OnBoardingFragment()
        }
    }


    /**
     * dots holds one indicator view per pager page, indexed by page position, and dotscount is its
     * length; both are set in initialize before the page listener can fire.
     */
    private var dotscount: Int = 0
    private var dots: Array<ImageView?>? = null
    /**
     * Nullable so the click handlers use ?. and skip tracking while it is unset.
     */
    var mixPanelApi: MixpanelAPI? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_on_boarding, container, false)
    }

    /**
     * initialize runs here because it calls requireView(), which throws until onCreateView has
     * returned a view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initialize()
    }

    private fun initialize() {
        // getInstance returns the Mixpanel instance for this context and token; tracking and super
        // properties below all go through it.
        mixPanelApi =
            MixpanelAPI.getInstance(
                requireContext(), Constants.MIXPANEL_TOKEN
            )
        val viewPagerAdapter = OnBoardingViewPagerAdapter()
        requireView().findViewById<ViewPager>(R.id.fragment_on_boarding_viewpager)
            .adapter = viewPagerAdapter
        // The pager keeps up to 8 pages on each side of the current one in memory instead of
        // destroying and recreating them while swiping.
        requireView().findViewById<ViewPager>(R.id.fragment_on_boarding_viewpager)
            .offscreenPageLimit = 8

        dotscount = viewPagerAdapter.count
        dots = arrayOfNulls(dotscount)

        // With a count of 3, this adds three inactive dots left to right; each has a 24 pixel
        // right margin, since LayoutParams margins are in pixels.
        for (i in 0 until dotscount) {
            dots!![i] = ImageView(requireContext())
            dots!![i]?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.non_activie_dot
                )
            )

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            params.setMargins(0, 0, 24, 0)

            requireView().findViewById<LinearLayout>(R.id.fragment_on_boarding_slider_dots)
                .addView(dots!![i], params)
        }

        // The pager opens on page 0, so its dot starts active. This requires the adapter to report
        // at least one page.
        dots!![0]?.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.active_dots
            )
        )

        requireView().findViewById<ViewPager>(R.id.fragment_on_boarding_viewpager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}


                // Resets every dot, then activates the selected one. Selecting position 2 of 3
                // leaves only dots[2] active. position comes from the same adapter, so it stays
                // within 0 until dotscount.
                override fun onPageSelected(position: Int) {

                    for (i in 0 until this@OnBoardingFragment.dotscount) {
                        this@OnBoardingFragment.dots!![i]?.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.non_activie_dot
                            )
                        )
                    }

                    this@OnBoardingFragment.dots!![position]?.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.active_dots
                        )
                    )

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {


                }
            })

        // These lookups on the fragment root expect the page views to be present in the hierarchy
        // at this point. Both buttons track a Mixpanel event named by a constant, then start their
        // activity with the boolean extra FROM_SPLASH_ACTIVITY set to true.
        requireView().findViewById<TextView>(R.id.view_on_boarding_eight_already_have_account)
            .setOnClickListener {
                mixPanelApi?.track(Constants.ALREADY_HAVE_ACCOUNT)
                val intent = Intent(requireContext(), LoginActivity::class.java)
                intent.putExtra("FROM_SPLASH_ACTIVITY", true)
                startActivity(intent)
            }

        requireView().findViewById<Button>(R.id.view_on_boarding_eight_getting_started1)
            .setOnClickListener {
                mixPanelApi?.track(Constants.GET_STARTED)
                val intent = Intent(requireContext(), RegisterActivity::class.java)
                intent.putExtra("FROM_SPLASH_ACTIVITY", true)
                startActivity(intent)
            }

        // The skip view is relabelled with the cancel string. Its click registers the super
        // properties first and then calls onBackPressed, which does nothing when lifecycleActivity
        // is null.
        requireView().findViewById<TextView>(R.id.view_on_boarding_eight_skip_text_view)
            .also { it ->
                it.text = resources.getString(R.string.cancel)
            }
        requireView().findViewById<TextView>(R.id.view_on_boarding_eight_skip_text_view)
            .also {
                it.setOnClickListener {
                    setSuperPropertiesForMixPanel()

                    lifecycleActivity?.onBackPressed()
                }
            }


    }

    /**
     * Builds a JSON object with the OS release, a fixed device name and fixed literal user fields.
     * registerSuperProperties makes Mixpanel attach these keys to every event tracked after this
     * call on this instance.
     */
    private fun setSuperPropertiesForMixPanel() {
        val superProperties = JSONObject()
        superProperties.put("os_version", Build.VERSION.RELEASE)
        superProperties.put("device", "Android")
        superProperties.put(
            "user_id",
            "temp"

        )
        superProperties.put(
            "user_name",
           "temp"
        )
        superProperties.put(
            "email",
           "temp"
        )


        superProperties.put(
            "login_type",
           "temp"

        )
        // age_group is stored as an empty list.
        val list = listOf<String>()
        superProperties.put("age_group", list)

        // Logs the serialized properties at info level before registering them.
        Log.i("xpqoe", superProperties.toString())

        mixPanelApi?.registerSuperProperties(superProperties)
    }

}
