/*
 * Handles the printable download choice. It clears the offline flag and checks write permission,
 * requesting it if missing. With permission it ensures the printable folder exists and skips ids
 * already in listOfDownloadedPrintableId. Otherwise it shows the progress bar and runs
 * startDownloadingTheVideo in doAsync.
 */
package com.quavevik.howApp.ui.postDetails

import android.app.AlertDialog
import android.view.View
import android.widget.Toast
import com.quavevik.howApp.R
import com.quavevik.howApp.extensions.checkPrintableFolder
import com.quavevik.howApp.extensions.checkWriteStoragePermission
import org.jetbrains.anko.doAsync

internal class WriteStorageDownloadClickListener(
    private val fragment: ContentDetailsFragment,
    private val dialog: AlertDialog
): View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.setDownloadingForOffline(false)
        if (checkWriteStoragePermission(fragment.context!!)) {
            checkPrintableFolder(fragment.context!!)
            // This duplicate check is an in-memory list lookup, so it runs on the UI thread
            // without doAsync.
            if (fragment.listOfDownloadedPrintableId.contains(fragment.postId!!)) {
                Toast.makeText(
                    fragment.requireActivity(),
                    "Already downloaded",
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else {
                fragment.requireView()
                    .findViewById<View>(R.id.fragment_content_details_progress_bar_container)
                    .visibility = View.VISIBLE
                fragment.doAsync {
                    fragment.startDownloadingTheVideo(fragment.context!!)
                }
            }
        } else {
            fragment.requestWriteStoragePermission()
        }
        dialog.dismiss()
    }
}
