/*
 * Shows a paged subscription pitch with a row of indicator dots, reports page views and closing to
 * Mixpanel, and hands navigation back to the hosting activity. onAttach binds the host as
 * NavigationInterface, then onViewCreated builds the pager, the dots and the button handlers.
 * onPageSelected keeps selectedPosition and the highlighted dot in step. onResume starts a
 * Mixpanel timer for the event named after the current page, onDestroy tracks the event for the
 * page selected at that time, and the no-thanks button tracks a close event with the page as its
 * source before going back.
 */
package com.quavevik.howApp.ui.subscription

import android.content.Context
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
import com.quavevik.howApp.adapters.SubscriptionViewPagerAdapter
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel
import com.quavevik.howApp.ui.profile.ProfileViewModel
import com.quavevik.howApp.utils.Constants
import com.mixpanel.android.mpmetrics.MixpanelAPI

import dagger.android.support.DaggerFragment

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber
import com.quavevik.howApp.extensions.lifecycleActivity

class SubscriptionFragment : DaggerFragment() {

    @Inject
    lateinit var profileViewModel: ProfileViewModel
    /**
     * Null until the first onResume, so the ?. calls in startMixPanel and onDestroy send nothing
     * before then.
     */
    var mixPanelApi: MixpanelAPI? = null

    @Inject
    lateinit var routineViewModel: RoutineViewModel

    /**
     * Set in onAttach from the host context; reading it before onAttach throws because the
     * property is lateinit.
     */
    lateinit var listener: NavigationInterface

    /**
     * Index of the last page reported by onPageSelected; it stays 0 until the user pages, and it
     * picks the Mixpanel event name in onResume, onDestroy and the no-thanks click.
     */
    var selectedPosition = 0

    /**
     * One ImageView per adapter page, in page order, so a position from onPageSelected addresses
     * the matching dot.
     */
    private var dots: Array<ImageView?>? = null

    private var dotscount = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_subscription, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    /**
     * Called from onViewCreated because every lookup goes through requireView(), which throws
     * before the fragment has a view.
     */
    private fun initialize() {
        val adapter = SubscriptionViewPagerAdapter()
        requireView().findViewById<ViewPager>(R.id.fragment_subscription_viewpager).adapter =
            adapter
        requireView().findViewById<ViewPager>(R.id.fragment_subscription_viewpager).offscreenPageLimit = 7

        // The dot count comes from the adapter, so pages added to the adapter get dots without
        // changes here.
        dotscount = adapter.count
        dots = arrayOfNulls(dotscount)

        for (i in 0 until dotscount) {
            dots!![i] = ImageView(getContext()!!)
            dots!![i]?.setImageDrawable(
                ContextCompat.getDrawable(
                    getContext()!!,
                    R.drawable.non_activie_dot
                )
            )

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // Only a right margin, in raw pixels rather than dp, separates each dot from the next
            // one.
            params.setMargins(0, 0, 16, 0)

            requireView().findViewById<LinearLayout>(R.id.fragment_subscription_slider_dots)
                .addView(dots!![i], params)
        }

        // The pager starts on page 0, so its dot starts active.
        dots!![0]?.setImageDrawable(
            ContextCompat.getDrawable(
                getContext()!!,
                R.drawable.active_dots
            )
        )

        requireView().findViewById<ViewPager>(R.id.fragment_subscription_viewpager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    selectedPosition = position

                    // Every dot is reset before the selected one is highlighted, so only one stays
                    // active whichever page was selected before.
                    for (i in 0 until dotscount) {
                        dots!![i]?.setImageDrawable(
                            ContextCompat.getDrawable(
                                getContext()!!,
                                R.drawable.non_activie_dot
                            )
                        )
                    }

                    dots!![position]?.setImageDrawable(
                        ContextCompat.getDrawable(
                            getContext()!!,
                            R.drawable.active_dots
                        )
                    )
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })

        requireView().findViewById<TextView>(R.id.fragment_subscription_no_thanks_button)
            .setOnClickListener {
                // Maps the page index to the event source; for example, the third page gives
                // position 2 and THIRD_SUB_PAGE, while positions above 5 fall back to
                // FIRST_SUB_PAGE.
                startMixPanel(
                    when (selectedPosition) {
                        0 -> Constants.FIRST_SUB_PAGE
                        1 -> Constants.SECOND_SUB_PAGE
                        2 -> Constants.THIRD_SUB_PAGE
                        3 -> Constants.FOURTH_SUB_PAGE
                        4 -> Constants.FIFTH_SUB_PAGE
                        5 -> Constants.SIXTH_SUB_PAGE
                        else -> Constants.FIRST_SUB_PAGE
                    }
                )
                // Tracking runs before going back, so the close event records the page that is
                // still selected.
                lifecycleActivity?.onBackPressed()

            }

        requireView().findViewById<Button>(R.id.fragment_subscription_try_free_trial_button)
            .setOnClickListener {
                listener.onSubscriptionClickedListener()
            }
    }

    override fun onResume() {
        super.onResume()
        listener.SubscriptionFragmentOnResume()
        // Fetched on each resume; timeEvent then starts a timer under the current page's event
        // name, and Mixpanel closes that timer when an event with the same name is tracked.
        mixPanelApi = MixpanelAPI.getInstance(getContext()!!, Constants.MIXPANEL_TOKEN)
        val current = when (selectedPosition) {
            0 -> Constants.FIRST_SUB_PAGE
            1 -> Constants.SECOND_SUB_PAGE
            2 -> Constants.THIRD_SUB_PAGE
            3 -> Constants.FOURTH_SUB_PAGE
            4 -> Constants.FIFTH_SUB_PAGE
            5 -> Constants.SIXTH_SUB_PAGE
            else -> Constants.FIRST_SUB_PAGE
        }
        Log.i("xmcnbvkjd", "subscrotp is resuemed ${current}")
        mixPanelApi?.timeEvent(current)
    }

    override fun onDestroy() {
        val current = when (selectedPosition) {
            0 -> Constants.FIRST_SUB_PAGE
            1 -> Constants.SECOND_SUB_PAGE
            2 -> Constants.THIRD_SUB_PAGE
            3 -> Constants.FOURTH_SUB_PAGE
            4 -> Constants.FIFTH_SUB_PAGE
            5 -> Constants.SIXTH_SUB_PAGE
            else -> Constants.FIRST_SUB_PAGE
        }
        Log.i("xmcnbvkjd", "subscrotp is destroyed ${current}")
        // Tracks the page selected at destroy time; if timeEvent started a timer under that same
        // name, Mixpanel adds the elapsed duration to this event.
        mixPanelApi?.track(current)
        super.onDestroy()
    }

    interface NavigationInterface {
        fun onSubscriptionClickedListener()
        fun SubscriptionFragmentOnResume()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement NavigationInterface; otherwise this cast throws
        // ClassCastException during attach.
        listener = context as NavigationInterface
    }

    /**
     * Builds a properties object holding the page name under "source" and tracks
     * SUBSCRIPTION_CLOSE with it; JSONObject.put declares JSONException, which is caught here and
     * only logged.
     */
    private fun startMixPanel(type: String) {
        try {
            val props = JSONObject()
            props.put("source", type)
            Log.i("xmcmxv", "${props.toString()}  ${type} ${Constants.SUBSCRIPTION_CLOSE}")
            mixPanelApi?.track(Constants.SUBSCRIPTION_CLOSE, props)
        } catch (e: JSONException) {
            Timber.i("Unable to create JSON object")
        }
    }

    companion object {
        fun newInstance() = SubscriptionFragment()
    }
}
