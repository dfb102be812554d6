/*
 * Drives the profile's main button. On the user's own profile it acts as a find-friends button and
 * hands off to the fragment's listener. On another user's profile it sends a follow request with
 * the current followed state, disables the button while waiting, and then reacts to the string
 * posted on followResponse. A "success" updates the shared user-action view model, flips
 * profileData.is_followed, moves the follower count by one and stores the new state; an "error"
 * only re-enables the button.
 */
package com.quavevik.howApp.ui.profile

import android.view.View

import androidx.lifecycle.Observer

import com.quavevik.howApp.R
import com.quavevik.howApp.entity.UserFollowed
import com.quavevik.howApp.extensions.observeFresh

import kotlinx.android.synthetic.main.fragment_profile.*

class FollowButtonClickListener(val fragment: ProfileFragment, val userId : String?): View.OnClickListener {

    override fun onClick(v: View?) {
        // otherProfile is false when the shown profile is the user's own, so no follow request is
        // made.
        if (!fragment.otherProfile) {
            fragment.fragment_profile_find_friends_button.text =
                fragment.resources.getString(
                    R.string.findFriend
                )
            fragment.listener.onFindFriendsClicked()
        } else {
            // With a null userId, a tap on another user's profile does nothing.
            if (userId != null) {
                if (fragment.profileData.is_followed) {
                    fragment.profileViewModel.follow(userId, true)
                    fragment.fragment_profile_find_friends_button.text =
                        fragment.resources.getString(
                            R.string.unfollow
                        )
                    // Disabling the button until a response arrives keeps a second tap from
                    // sending another request while the first is pending.
                    fragment.fragment_profile_find_friends_button.isEnabled = false
                } else {
                    fragment.profileViewModel.follow(userId, false)
                    fragment.fragment_profile_find_friends_button.text =
                        fragment.resources.getString(
                            R.string.follow
                        )
                    fragment.fragment_profile_find_friends_button.isEnabled = false
                }

                fragment.startMixPanel("followTapped",null, null, null, userId,fragment.profileData.name, null)

                // Any value other than "success" or "error" falls through the when and leaves the
                // button disabled.
                fragment.profileViewModel.followResponse.observeFresh(fragment, Observer {
                    when (it) {
                        "success" -> {
                            fragment.userActionViewModel.setFollowedUser(true)
                            fragment.userActionViewModel.setUserFollowed(UserFollowed(
                                userId,
                                true
                            ))
                            fragment.userActionViewModel.setLoadFeedContent(true)
                            fragment.fragment_profile_find_friends_button.isEnabled =
                                true

                            // is_followed still holds the state from before the request, so true
                            // here means the user was just unfollowed: 10 followers drop to 9 and
                            // the button reads follow again.
                            if (fragment.profileData.is_followed) {
                                fragment.profileData.is_followed = false
                                fragment.profileData.followers_count = fragment.profileData.followers_count - 1
                                fragment.fragment_profile_followers_count.text =
                                    fragment.profileData.followers_count.toString()
                                fragment.fragment_profile_find_friends_button.text =
                                    fragment.resources.getString(
                                        R.string.follow
                                    )
                                fragment.profileViewModel.updateFollowingState(false, userId)
                            } else {
                                fragment.profileData.is_followed = true
                                fragment.profileData.followers_count = fragment.profileData.followers_count + 1
                                fragment.fragment_profile_followers_count.text =
                                    fragment.profileData.followers_count.toString()
                                fragment.fragment_profile_find_friends_button.text =
                                    fragment.resources.getString(
                                        R.string.unfollow
                                    )
                                fragment.profileViewModel.updateFollowingState(true, userId)
                            }
                        }
                        "error" -> {
                            // On failure, profileData and the counter keep their old values; only
                            // the button becomes usable again.
                            fragment.fragment_profile_find_friends_button.isEnabled =
                                true
                        }
                    }
                })


            }
        }
    }
}
