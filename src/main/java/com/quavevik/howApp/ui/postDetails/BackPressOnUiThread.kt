/*
 * Runnable that runs back navigation on the activity of the task's fragment.
 */
package com.quavevik.howApp.ui.postDetails

import com.quavevik.howApp.extensions.lifecycleActivity

class BackPressOnUiThread(var listener:ResponseDialogTask):Runnable{

    override fun run() {
        // Throws if the fragment is no longer attached to an activity.
        listener.fragment.lifecycleActivity!!.onBackPressed()
    }
}
