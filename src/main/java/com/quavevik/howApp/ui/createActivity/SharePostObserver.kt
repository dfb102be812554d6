/*
 * Reacts to the upload result string. On "error" it dismisses the progress dialog and shows a
 * toast. On "success" it deletes a draft copy, clears the shared activity data, flags the post as
 * added, reports the event and closes the preview. Any other value, null included, does nothing.
 * Both branches rely on fragment.progressDialog being non-null.
 */
package com.quavevik.howApp.ui.createActivity

import android.util.Log
import android.widget.Toast

import androidx.lifecycle.Observer

import com.quavevik.howApp.R

import org.jetbrains.anko.doAsync

class SharePostObserver(private val fragment: PreviewActivityFragment) : Observer<String> {
    override fun onChanged(t: String?) {
        when (t) {
            "error" -> {

                if (fragment.progressDialog!!.isShowing)
                    fragment.progressDialog!!.dismiss()
                Toast.makeText(
                        fragment.requireActivity(),
                        R.string.errorWhileUploadingMedia,
                        Toast.LENGTH_SHORT
                ).show()
            }

            "success" -> {
                Log.i("woewpewewew", "dradt  ${fragment.activityData?.fromDraft} ${fragment.activityData?.id}")
                // Only posts that came from a draft have their stored copy deleted, by id, off the
                // main thread through Anko's doAsync.
                if (fragment.activityData?.fromDraft == true)
                    fragment.doAsync {
                        fragment.createActivityViewModel.deleteActivityFromDb(
                                fragment.activityData?.id
                        )
                    }
                // basically reset the view model to null
                fragment.activityDataObservableViewModel.activityData.value = null
                // The values are cleared before the observers are removed, so any active observer
                // the fragment registered still receives the null first.
                fragment.activityDataObservableViewModel.activityData.removeObservers(fragment)
                fragment.activityDataObservableViewModel.quickPostMediaData.value = null
                fragment.activityDataObservableViewModel.mediaData.value = null
                fragment.activityDataObservableViewModel.mediaData.removeObservers(fragment)
                fragment
                        .activityDataObservableViewModel
                        .quickPostMediaData
                        .removeObservers(fragment)
                fragment.userActionViewModel.setPossAdded(true)

                // Quick posts get an extra flag besides the general one set above.
                if (fragment.activityData?.quickPost == true)
                    fragment.userActionViewModel.setQuickPostAdded(true)

                if (fragment.progressDialog!!.isShowing) {
                    fragment.progressDialog!!.dismiss()
                }
                // The event name depends on isQuickPost: "quick_post" for quick posts, otherwise
                // "advanced_post".
                fragment.startMixPanel(
                        if (fragment.isQuickPost()) "quick_post" else "advanced_post"
                )
                // Closing comes last, after the dialog is dismissed and all shared state is reset.
                fragment.listener.onClosePreviewFragmentClicked()
            }
        }
    }
}
