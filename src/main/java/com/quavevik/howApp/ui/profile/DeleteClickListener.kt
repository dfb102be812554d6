/*
 * Confirms a draft deletion: logs a "delete" event with the id, removes the activity from the
 * database and dismisses the dialog on a background thread, then shows a success toast.
 */
package com.quavevik.howApp.ui.profile

import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.quavevik.howApp.R

import org.jetbrains.anko.doAsync

class DeleteClickListener(val fragment: ProfileFragment, val id : Int?, val dialog : AlertDialog): View.OnClickListener{
    override fun onClick(v: View?) {
        fragment.startMixPanel("delete", null, id.toString(), "drafts", null, null, null)
        fragment.doAsync {
            fragment.profileViewModel.deleteActivityFromDb(id)
            dialog.dismiss()
        }

        // This runs as soon as the async block is queued, so the toast appears before the deletion
        // has finished.
        val message = fragment.resources.getString(
            R.string.deleteSuccessful
        )
        Toast.makeText(
            fragment.requireActivity(),
            message,
            Toast.LENGTH_SHORT
        ).show()
    }
}
