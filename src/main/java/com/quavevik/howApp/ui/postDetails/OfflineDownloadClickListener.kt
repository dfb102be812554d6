/*
 * Handles the offline-download choice. Non-ambassadors are sent to listener.unPaidUser.
 * Ambassadors with write permission get the offline folder checked, then a background check of
 * whether the post is already stored before the download starts. Without permission, the
 * permission is requested. The dialog closes in every case.
 */
package com.quavevik.howApp.ui.postDetails

import android.app.AlertDialog
import android.view.View
import android.widget.Toast
import com.quavevik.howApp.R
import com.quavevik.howApp.extensions.checkOfflineFolder
import com.quavevik.howApp.extensions.checkWriteStoragePermission
import org.jetbrains.anko.doAsync

internal class OfflineDownloadClickListener(
    private val fragment: ContentDetailsFragment,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!fragment.isAmbassador()) {
            fragment.listener.unPaidUser()
        } else {
            // The flag is set before the permission check, so it is already in place on both the
            // download path and the permission-request path.
            fragment.setDownloadingForOffline(true)
            if (checkWriteStoragePermission(fragment.context!!)) {
                checkOfflineFolder(fragment.context!!)
                fragment.doAsync {
                    val hasDownloaded =
                        fragment.downloadContentViewModel.hasPostWithTheId(id = fragment.postId!!)
                    if (hasDownloaded) {
                        // The stored-post lookup runs inside doAsync, so the toast and the
                        // progress bar are posted back with runOnUiThread.
                        fragment.requireActivity().runOnUiThread {
                            Toast.makeText(
                                fragment.requireActivity(),
                                "Already downloaded",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    } else {
                        fragment.requireActivity().runOnUiThread {
                            fragment.requireView()
                                .findViewById<View>(R.id.fragment_content_details_progress_bar_container)
                                .visibility = View.VISIBLE
                        }
                        // This call is made from the background thread, not the UI thread.
                        fragment.startDownloadingForOffline(fragment.context!!)
                    }
                }
            } else {
                fragment.requestWriteStoragePermission()
            }
        }
        dialog.dismiss()
    }
}
