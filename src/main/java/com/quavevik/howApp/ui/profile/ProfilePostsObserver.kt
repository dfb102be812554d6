/*
 * Renders the posts tab of a profile from each DiscoverPostModel emission. Non-empty posts are
 * merged into the fragment's list and shown with a count label; an empty or null list hides the
 * list and picks an empty-state message. For another user's profile that message is the generic
 * no-data text. For the user's own profile, or a null userId, the draft count is read off the main
 * thread first and the views are updated back on the UI thread.
 */
package com.quavevik.howApp.ui.profile

import android.preference.PreferenceManager
import android.view.View

import androidx.lifecycle.Observer

import com.quavevik.howApp.R
import com.quavevik.howApp.entity.DiscoverPostModel
import com.quavevik.howApp.utils.Constants

import kotlinx.android.synthetic.main.fragment_profile.*

import org.jetbrains.anko.doAsync
import com.quavevik.howApp.extensions.lifecycleActivity

class ProfilePostsObserver(val fragment: ProfileFragment, val userId : String?):Observer<DiscoverPostModel> {
    override fun onChanged(discoverPostModel: DiscoverPostModel) {
        if (!discoverPostModel.extras.posts.isNullOrEmpty()) {
            for (activities in discoverPostModel.extras.posts!!) {
                // Posts already in listOfActivities, compared by equals, are skipped, so repeated
                // or overlapping pages add no duplicate rows; each check scans the whole list.
                if (!fragment.listOfActivities.contains(activities)) {
                    fragment.listOfActivities.add(activities)
                }
            }
            fragment.profileActivityAdapter.notifyDataSetChanged()
            fragment.fragment_profile_shares_recycler_view.visibility =
                View.VISIBLE
            fragment.fragment_profile_share_no_published_post_text_view.visibility =
                View.GONE
            fragment.fragment_profile_share_progress_bar.visibility =
                View.GONE
            fragment.fragment_profile_share_no_clap_post_text_view.visibility =
                View.GONE
            fragment.fragment_profile_share_no_data_text_view.visibility =
                View.GONE
            fragment.fragment_profile_shares_total_post_count_text_view.visibility =
                View.VISIBLE
            // The number comes from extras.count, not the list size; a count of 12 appends "(12)"
            // to the published label.
            fragment.fragment_profile_shares_total_post_count_text_view.text =
                fragment.resources.getString(
                    R.string.published
                ) + "(" + discoverPostModel.extras.count + ")"
        } else {
            fragment.fragment_profile_shares_recycler_view.visibility =
                View.GONE
            fragment.fragment_profile_share_progress_bar.visibility =
                View.GONE
            fragment.fragment_profile_shares_total_post_count_text_view.visibility =
                View.GONE
            fragment.fragment_profile_share_no_clap_post_text_view.visibility =
                View.GONE
            // Another user's profile: no drafts to look at
            if (userId != PreferenceManager.getDefaultSharedPreferences(fragment.lifecycleActivity).getString(
                    Constants.USER_ID,
                    ""
                ) && userId != null
            ){
                // Reached only when userId is non-null and differs from the id stored under
                // Constants.USER_ID.
                fragment.fragment_profile_share_no_published_post_text_view.visibility =
                View.GONE
                // The no-data text is shown only while the share tab is selected; otherwise its
                // visibility is left as it was.
                if (fragment.selectedButtonType == "share") {
                    fragment.fragment_profile_share_no_data_text_view.visibility =
                        View.VISIBLE
                }
            } else {

                fragment.doAsync {
                    // allDraftActivitiesCount is read inside doAsync so the read stays off the
                    // main thread; every view change goes back through runOnUiThread.
                    val draftActivities = fragment.profileViewModel.allDraftActivitiesCount
                    fragment.requireActivity().runOnUiThread {
                        if (draftActivities == 0) {
                            if (fragment.selectedButtonType == "share") {
                                fragment.fragment_profile_share_no_published_post_text_view.visibility =
                                    View.VISIBLE
                                fragment.fragment_profile_share_no_data_text_view.visibility =
                                    View.GONE
                            }
                        } else {
                            // With one or more drafts, both empty-state texts are hidden,
                            // whichever tab is selected.
                            fragment.fragment_profile_share_no_published_post_text_view.visibility =
                                View.GONE
                            fragment.fragment_profile_share_no_data_text_view.visibility =
                                View.GONE
                        }
                    }
                }

            }

        }
    }
}
