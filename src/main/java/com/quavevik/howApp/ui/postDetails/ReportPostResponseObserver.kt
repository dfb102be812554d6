/*
 * Maps report results to dialogs tagged "report". "success" shows a success banner, while "already
 * reported" and "error" show error banners. Null and other values show nothing, which
 * ReportPostClickListener relies on after clearing the value.
 */
package com.quavevik.howApp.ui.postDetails

import androidx.lifecycle.Observer

class ReportPostResponseObserver(
    private val listener: ReportPostClickListener
) : Observer<String?> {
    override fun onChanged(response: String?) {
        when(response){
            "success"->{
                listener.fragment.showResponseDialog(
                    "report",
                    true,
                    "Post Submitted For Review"
                )
            }
            "already reported"->{
                listener.fragment.showResponseDialog(
                    "report",
                    false,
                    "Already Reported"
                )
            }
            "error"->{
                listener.fragment.showResponseDialog(
                    "report",
                    false,
                    "Something went wrong"
                )
            }
        }
    }


}
