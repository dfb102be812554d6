/*
 * Fills the assign fragment from an emitted post model. It stores the model, shows its title,
 * appends materials and steps to the fragment's lists, collects unique media ids, shows a
 * thumbnail, tints the card and registers icon observers that load the icon image. Whatever the
 * emission, it then makes sure the fragment's own routine id is in the assigned-routine list.
 */
package com.quavevik.howApp.ui.primer

import android.graphics.Color
import android.util.Log
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.AssignHowPostModel
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel

internal class PostModelObserver internal constructor(internal val fragment: AssignOtherActivityToRoutineFragment): Observer<AssignHowPostModel> {

    override fun onChanged(model: AssignHowPostModel?) {
        if (model != null) {
            fragment.setPostModel(model)
            fragment.view!!.findViewById<TextView>(R.id.fragment_assign_post_name_text_view).text =
                model.title

            // Materials are ':'-separated, steps are ','-separated
            val stepRegex =  Regex(":")
            if (!model.materials_needed.isNullOrEmpty()) {
                // Items and steps from both fields are appended without de-duplication, so a
                // repeated emission of the same model adds them again.
                fragment.getListOfItems().addAll(model.materials_needed.split(stepRegex))
            }
            if(model.multiple_items.isNullOrEmpty() == false) {
                fragment.getListOfItems().addAll(model.multiple_items)
            }
            if (!model.steps.isNullOrEmpty()) {
                fragment.getListOfSteps().addAll(model.steps.split(Regex(",")))
            }

            if(model.multiple_steps.isNullOrEmpty() == false) {

                fragment.getListOfSteps().addAll(model.multiple_steps)
            }
            Log.i("zxcmz", "${model.medias.toString()} ${model.multiple_media} ")

            // The first media of each non-empty list is shown, so when both lists have entries the
            // multiple_media thumbnail is requested last.
            if (!model.medias.isNullOrEmpty()) {
                fragment.showThumbnail(model.medias[0])
                for (media in model.medias) {
                    // Medias are de-duplicated by value: for ["a", "a", "b"] only "a" and "b" are
                    // stored.
                    if (fragment.getMedias().contains(media) == false) {
                        fragment.getMedias().add(media)
                    }
                }
            }

            if (model.multiple_media.isNullOrEmpty() == false) {
                fragment.showThumbnail(model.multiple_media[0].media)
                for (mediaData in model.multiple_media) {
                    if (fragment.getMedias().contains(mediaData.media) == false) {
                        fragment.getMedias().add(mediaData.media)
                    }
                }
            }
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as one without a leading '#'.
            if (!model.color_code.isNullOrEmpty()) {
                fragment.view!!.findViewById<CardView>(R.id.fragment_assign_post_card_view)
                    .setBackgroundColor(Color.parseColor(model.color_code))
            }
            if (!model.icon.isNullOrEmpty()) {
                val viewModel: RoutineViewModel = fragment.getRoutineViewModel()
                viewModel.getIconFromDb().observe(fragment, IcooListObserver(this, model))
            }
            fragment.getRoutineViewModel().getIconById(model.icon).observe(fragment, IconObserver(this))
        }
        // Runs even for a null model; the contains check keeps the routine id from being added
        // twice.
        if (fragment.getRoutineId() != null && fragment.getListOfAssignedRoutine().contains(fragment.getRoutineId()!!) == false) {
            fragment.getListOfAssignedRoutine().add(fragment.getRoutineId()!!)
        }
    }
}
