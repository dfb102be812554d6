/*
 * Click handler for the success dialog's action text: it closes the activity's cached alert11
 * dialog, then opens LoginActivity from the register activity.
 */
package com.quavevik.howApp.ui.register

import android.content.Intent
import android.view.View
import com.quavevik.howApp.ui.login.LoginActivity

internal class DialogActionClickListener(private val observer:RegisterAccountObserver): View.OnClickListener{
    override fun onClick(v: View?) {

        observer.activity.alert11!!.dismiss()
        val intent = Intent(observer.activity, LoginActivity::class.java)
        observer.activity.startActivity(intent)
    }
}
