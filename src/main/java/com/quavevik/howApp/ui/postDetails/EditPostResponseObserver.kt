/*
 * Turns the edit result into a response dialog tagged "edit", so that on success
 * ResponseDialogTask reloads the post. Null and any other value show nothing.
 */
package com.quavevik.howApp.ui.postDetails

import androidx.lifecycle.Observer

class EditPostResponseObserver(
    private val listener: EditPostClickListener
) : Observer<String?> {
    override fun onChanged(response: String?) {
        when(response){
            "success"->{
                listener.fragment.showResponseDialog(
                    "edit",
                    true,
                    "Post Edit Successful"
                )
            }
            "error"->{
                listener.fragment.showResponseDialog(
                    "edit",
                    false,
                    "Something went wrong"
                )
            }
        }
    }

}
