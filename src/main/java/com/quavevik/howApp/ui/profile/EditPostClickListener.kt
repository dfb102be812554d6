/*
 * Requests a post by id and waits on the shared postDetails LiveData for that post, then switches
 * to the edit form. The observer skips null results and posts with another id, which covers a
 * stale value delivered as soon as it is added. On a match it removes itself, tells the host
 * whether the post is a quick post, and pushes a CreateActivityModel built from the post into the
 * activity data view model.
 */
package com.quavevik.howApp.ui.profile

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.quavevik.howApp.entity.CreateActivityModel
import com.quavevik.howApp.entity.PostModel

/**
 * The edit row of a published post's options. Loads the post, then opens the create-activity form
 * filled with its current values, as the post details screen does.
 */
class EditPostClickListener(val fragment: ProfileFragment, val dialog: AlertDialog, val postId: String) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        fragment.profileViewModel.getPostDetailsById(postId)
        fragment.profileViewModel.postDetails.observe(fragment, object : Observer<PostModel> {
            override fun onChanged(postModel: PostModel?) {
                // Only the post asked for here is opened, and only once.
                val extras = postModel?.extras ?: return
                if (extras._id != postId) return
                fragment.profileViewModel.postDetails.removeObserver(this)
                // A null is_quick_post counts as false here and in the model.
                fragment.listener.onPostEditClicked(extras.is_quick_post ?: false)
                // Age groups are turned into keys through the fragment before they go into the
                // model.
                val ageGroupKeyList = fragment.getAgeGroupKey(extras.age_group)
                fragment.activityDataObservableViewModel.setActivityData(
                    CreateActivityModel(
                        null,
                        extras.title,
                        extras.description,
                        extras.prep_time,
                        extras.playing_time,
                        extras.multiple_items,
                        extras.multiple_steps,
                        extras.level,
                        extras.categories,
                        ageGroupKeyList,
                        extras.themes,
                        null,
                        null,
                        extras.tags,
                        extras.type,
                        extras.is_quick_post ?: false,
                        true,
                        extras.category,
                        extras.media,
                        extras.multiple_media,
                        extras.theme,
                        extras.materials_needed,
                        extras.steps,
                        extras._id
                    )
                )
            }
        })
    }
}
