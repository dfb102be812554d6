/*
 * Click handler for the dialog's action row; like the text handler, it dismisses alert11, which
 * must already exist, and then starts LoginActivity.
 */
package com.quavevik.howApp.ui.register

import android.content.Intent
import android.view.View
import com.quavevik.howApp.ui.login.LoginActivity

internal class DialogLoginClickListener(private val observer: RegisterAccountObserver): View.OnClickListener{
    override fun onClick(v: View?) {
        observer.activity.alert11!!.dismiss()
        val intent= Intent(observer.activity,LoginActivity::class.java)
        observer.activity. startActivity(intent)
    }
}
