/*
 * Observes a status string and, only when it equals "success", copies the loaded profile into the
 * fragment and fills the profile screen from it; null or any other value does nothing. It picks
 * the avatar source, switches owner-only or visitor-only controls on the fragment's otherProfile
 * flag, fills social handles, name, title, web address and follower counts, and attaches the click
 * listeners declared beside it. Those listeners, and ProfileImageDownloadTask, hold this observer
 * and reach the fragment through its public fragment field. It dereferences fragment.view and
 * fragment.context with !!, so updates must arrive only while the fragment's view exists.
 */
package com.quavevik.howApp.ui.profile

import android.net.Uri
import android.preference.PreferenceManager
import android.text.util.Linkify
import android.util.Log
import android.view.View

import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quavevik.howApp.R
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.removeLinksUnderline
import com.facebook.Profile

import kotlinx.android.synthetic.main.fragment_profile.view.*

import org.jetbrains.anko.doAsync

/**
 * Fills the profile screen once the profile data has been loaded successfully.
 */
class ProfileFetchUserInfoObserver(val fragment: ProfileFragment) : Observer<String> {
    override fun onChanged(t: String?) {
        when (t) {
            "success" -> {
                // The fragment copy is taken first because the follow-count checks here and the
                // counters at the end read fragment.profileData rather than the view model.
                fragment.profileData = fragment.profileViewModel.profileData

                // The two thresholds are independent: a following count of 120 sets both flags, 70
                // sets only the 50 flag, and 49 sets neither; neither flag is ever reset to false
                // here.
                if (fragment.profileData.following_count >= 100) {
                    fragment.userActionViewModel.setFollowingCountExceed(true)
                }

                if (fragment.profileData.following_count >= 50) {
                    fragment.userActionViewModel.setFollowingCountExceed50(true)
                }

                //Load Profile Pic
                if (fragment.profileViewModel.profileData.image != null) {
                    // Server-side picture: the https URI path is thumbnail followed by the stored
                    // image value.
                    val uri = Uri.Builder().scheme("https").authority("images.example")
                        .appendPath("thumbnail")
                        .appendPath(fragment.profileViewModel.profileData.image).build()
                    // Both Glide caches are skipped, so each load fetches the picture again rather
                    // than reusing an earlier bitmap.
                    Glide.with(fragment.context!!).load(uri).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(fragment.view!!.profile_image)
                } else if (fragment.otherProfile.not()) {

                    // No server picture on the user's own profile: the sign-in provider saved in
                    // default shared preferences decides where the avatar comes from.
                    val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(fragment.activity)

                    // A missing or unknown provider yields an empty string, which selects the
                    // launcher icon below.
                    val imageUrl = when (
                        sharedPrefs.getString(
                            Constants.USER_PROVIDER,
                            null
                        )
                    ) {

                        "FB" -> {
                            // Facebook sign-in asks the SDK's current profile for a picture URI
                            // whose width and height both use the large preset dimension.
                            Profile.getCurrentProfile().getProfilePictureUri(
                                fragment.resources.getDimensionPixelSize(R.dimen.com_facebook_profilepictureview_preset_size_large),
                                fragment.resources.getDimensionPixelSize(R.dimen.com_facebook_profilepictureview_preset_size_large)
                            )
                        }
                        "google" -> {
                            // Google sign-in uses the picture address stored in preferences, which
                            // may be null.
                            sharedPrefs.getString(Constants.PROFILE_PICTURE, null)
                        }
                        else -> ""
                    }

                    Log.i("weoiurworw", "${imageUrl} ${sharedPrefs.getString(
                        Constants.USER_PROVIDER,
                        null
                    )}")

                    // imageUrl can be a Uri or a String, so it is tested as text; a non-empty
                    // address is downloaded off the main thread by ProfileImageDownloadTask,
                    // otherwise the launcher icon is shown.
                    if (imageUrl.toString().isNotEmpty())
                        fragment.doAsync(task = ProfileImageDownloadTask(this@ProfileFetchUserInfoObserver, imageUrl))
                    else
                        Glide.with(fragment.context!!).load(R.mipmap.ic_launcher)
                            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                            .into(fragment.view!!.profile_image)
                } else {
                    // Another user's profile with no server picture always shows the launcher
                    // icon.
                    Glide.with(fragment.context!!).load(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(fragment.view!!.profile_image)
                }

                // Ambassadors get a crown in the end slot of the name and the become-VIP prompt is
                // hidden; non-ambassadors see the prompt only on their own profile.
                if (fragment.profileViewModel.profileData.is_ambassador) {
                    fragment.view!!.fragment_profile_name.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_crown_24,
                        0
                    )
                    fragment.view!!.fragment_profile_become_vip_view.visibility = View.GONE
                } else if (fragment.otherProfile.not()) {
                    fragment.view!!.fragment_profile_become_vip_view.visibility =
                        View.VISIBLE
                }

                // The listener is attached for every profile; EditProfileClickListener itself
                // ignores taps when otherProfile is true.
                fragment.view!!.fragment_profile_edit_text_view.also {
                    it.setOnClickListener(EditProfileClickListener(this@ProfileFetchUserInfoObserver))
                }

                // The coin balance is shown only to the profile's owner and hidden for visitors.
                if (fragment.otherProfile.not()) {
                    fragment.view!!.fragment_profile_coins_layout.visibility = View.VISIBLE
                    fragment.view!!.view_total_coin_text_view.also {
                        it.text = fragment.profileViewModel.profileData.coins.toString()
                    }
                } else {
                    fragment.view!!.fragment_profile_coins_layout.visibility = View.GONE
                }

                // Listeners are reattached on every success, replacing earlier ones; the
                // photo-upload handler also checks otherProfile on its own.
                fragment.view!!.view_total_coin_add_image_view.also {
                    it.setOnClickListener(BuyCoinsClickListener(this@ProfileFetchUserInfoObserver))
                }

                fragment.view!!.profile_image_edit.also {
                    it.setOnClickListener(UploadPhotoClickListener(this@ProfileFetchUserInfoObserver))
                }
                fragment.view!!.fragment_profile_become_vip_view.also {
                    it.setOnClickListener(BecomeVipClickListener(this@ProfileFetchUserInfoObserver))
                }

                // Instagram and Twitter handles are handled independently: the link row appears if
                // either exists, and on the user's own profile the fragment keeps each handle and
                // marks it synced.
                val insta = fragment.profileViewModel.profileData.instagram
                val twitter = fragment.profileViewModel.profileData.twitter
                if (insta != null || twitter != null) {
                    fragment.view!!.linearLayout5.visibility = View.VISIBLE
                    if (insta != null) {
                        fragment.view!!.fragment_profile_add_instagram_text_layout.visibility = View.VISIBLE
                        fragment.view!!.fragment_profile_add_instagram_text_view.also {
                            it.text =
                                fragment.profileViewModel.profileData.instagram
                        }
                        if (fragment.otherProfile.not()) {
                            fragment.instaProfileName = insta
                            fragment.instaProfileSynced = true
                        }
                    }

                    if (twitter != null) {
                        fragment.view!!.fragment_profile_add_twitter_text_layout.visibility =
                            View.VISIBLE
                        fragment.view!!.fragment_profile_add_twitter_text_view.also {
                            it.text =
                                fragment.profileViewModel.profileData.twitter
                        }
                        if (fragment.otherProfile.not()) {
                            fragment.twitterProfileName = twitter
                            fragment.twitterProfileSynced = true
                        }
                    }
                }

                // Visitor mode re-applies link visibility from the handles, hides the photo-edit,
                // bookmarks, following and edit controls, shows a back arrow, and relabels the
                // find-friends button as follow or unfollow from is_followed.
                if (fragment.otherProfile) {
                    fragment.view!!.profile_image_edit.visibility = View.GONE
                    if (insta == null && twitter == null)
                        fragment.view!!.linearLayout5.visibility = View.GONE
                    else {
                        fragment.view!!.linearLayout5.visibility = View.VISIBLE
                        if (insta != null)
                            fragment.view!!.fragment_profile_add_instagram_text_layout.visibility =
                                View.VISIBLE
                        if (twitter != null)
                            fragment.view!!.fragment_profile_add_twitter_text_layout.visibility =
                                View.VISIBLE
                    }
                    fragment.view!!.fragment_profile_bookmarks_button_layout.visibility = View.GONE
                    fragment.view!!.fragment_profile_following_button_layout.visibility = View.GONE
                    fragment.view!!.fragment_profile_edit_text_view.visibility = View.GONE
                    fragment.view!!.fragment_profile_back_image_view.visibility = View.VISIBLE
                    fragment.view!!.fragment_profile_find_friends_button.visibility =
                        View.VISIBLE
                    if (fragment.profileViewModel.profileData.is_followed)
                        fragment.view!!.fragment_profile_find_friends_button.text =
                            fragment.resources.getString(R.string.unfollow)
                    else
                        fragment.view!!.fragment_profile_find_friends_button.text =
                            fragment.resources.getString(R.string.follow)
                } else {
                    // The user's own profile shows both link rows even when a handle is null,
                    // overriding the visibility chosen above.
                    fragment.view!!.linearLayout5.visibility = View.VISIBLE
                    fragment.view!!.profile_image_edit.visibility = View.VISIBLE
                    fragment.view!!.fragment_profile_add_instagram_text_layout.visibility =
                        View.VISIBLE
                    fragment.view!!.fragment_profile_add_twitter_text_layout.visibility =
                        View.VISIBLE
                    fragment.view!!.fragment_profile_bookmarks_button_layout.visibility =
                        View.VISIBLE
                    fragment.view!!.fragment_profile_following_button_layout.visibility =
                        View.VISIBLE
                    fragment.view!!.fragment_profile_edit_text_view.visibility =
                        View.VISIBLE
                }
                fragment.view!!.fragment_profile_name.also {
                    it.text = fragment.profileViewModel.profileData.name
                }

                // A null or empty title hides its view instead of leaving a blank line.
                if (fragment.profileViewModel.profileData.title.isNullOrEmpty())
                    fragment.view!!.fragment_profile_title.visibility = View.GONE
                else {
                    fragment.view!!.fragment_profile_title.visibility = View.VISIBLE
                    fragment.view!!.fragment_profile_title.also {
                        it.text = fragment.profileViewModel.profileData.title
                    }
                }

                // The same rule holds for the web address: null or empty hides the view.
                if (fragment.profileViewModel.profileData.url.isNullOrEmpty())
                    fragment.view!!.fragment_profile_address.visibility = View.GONE
                else {
                    fragment.view!!.fragment_profile_address.visibility = View.VISIBLE
                    fragment.view!!.fragment_profile_address.also {
                        it.text = fragment.profileViewModel.profileData.url
                    }
                    // Linkify.ALL converts web, email, phone and map text into links;
                    // removeLinksUnderline runs afterwards on the same view, so it sees the spans
                    // Linkify just added.
                    Linkify.addLinks(
                        fragment.view!!.fragment_profile_address,
                        Linkify.ALL
                    )
                    fragment.view!!
                        .fragment_profile_address
                        .removeLinksUnderline()
                }

                // Both counters read fragment.profileData, the copy taken at the start of this
                // branch.
                fragment.view!!.fragment_profile_followers_count.also {
                    it.text = fragment.profileData.followers_count.toString()
                }

                fragment.view!!.fragment_profile_following_count.also {
                    it.text = fragment.profileData.following_count.toString()
                }
            }
        }
    }
}
