/*
 * Hides the keyboard and asks whether to keep the activity as a draft; either answer passes a
 * label to startMixPanel and leaves through onBackPressed. Saving sets fromDraft and stores
 * updatedActivityData off the main thread, first deleting the draftActivityId entry when editing.
 */
package com.quavevik.howApp.ui.createActivity

import android.app.AlertDialog
import android.content.DialogInterface
import android.util.Log
import android.view.View
import com.quavevik.howApp.R
import com.quavevik.howApp.utils.hideSoftKeyboard
import org.jetbrains.anko.doAsync
import com.quavevik.howApp.extensions.lifecycleActivity

/**
 * Asks whether to save the activity as a draft before leaving the screen.
 */
internal class InitializeClickListener(private val fragment: CreateActivityFragment) :
  View.OnClickListener {

  override fun onClick(view: View) {
    fragment.lifecycleActivity?.hideSoftKeyboard()
    AlertDialog.Builder(fragment.context)
      .setMessage(R.string.saveActivityToDraft )
      .setPositiveButton(R.string.save, DialogInterface.OnClickListener { di, i ->
        fragment.startMixPanel("drafts")
        Log.i("sdffwqe", fragment.isEditPost.toString())
        if (fragment.isEditPost) {
          fragment.fromDraft = true
          // Both calls run in order on one background thread, so the delete finishes before the
          // save starts.
          fragment.doAsync {
            fragment.createActivityViewModel.deleteActivityFromDb(fragment.draftActivityId)
            fragment.createActivityViewModel.saveActivityToDraft(fragment.updatedActivityData)
          }
        }
        else {
          fragment.fromDraft = true
          fragment.doAsync {
            fragment.isEditPost = true
            fragment.createActivityViewModel.saveActivityToDraft(fragment.updatedActivityData)
          }
        }
        di?.dismiss()
        // onBackPressed runs right away, without waiting for the background save.
        fragment.lifecycleActivity!!.onBackPressed()
      })
      .setNegativeButton(R.string.no, DialogInterface.OnClickListener { di, i ->
        di?.dismiss()
        fragment.startMixPanel("cancel")
        fragment.lifecycleActivity!!.onBackPressed()
      })
      .show()
    // show() does not block, so this reset happens as soon as the dialog appears, whatever the
    // user picks.
    fragment.activityDataObservableViewModel.activityData.removeObservers(fragment)
    fragment.activityDataObservableViewModel.activityData.value = null
    fragment.activityDataObservableViewModel.tabToSelect.value = null


  }

}
