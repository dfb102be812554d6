/*
 * Turns the delete result into a response dialog tagged "delete". On success, ResponseDialogTask
 * later leaves the screen. Null and any other value show nothing.
 */
package com.quavevik.howApp.ui.postDetails

import androidx.lifecycle.Observer

class DeletePostResponseObserver(
    private val listener: DeletePostClickListener
) : Observer<String?> {

    override fun onChanged(response: String?) {
        when(response){
            "success"->{
                listener.fragment.showResponseDialog(
                    "delete",
                    true,
                    "Post delete Successful"
                )
            }
            "error"->{
                listener.fragment.showResponseDialog(
                    "delete",
                    false,
                    "Something went wrong"
                )
            }
        }
    }
}
