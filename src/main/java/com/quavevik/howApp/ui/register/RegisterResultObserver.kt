/*
 * Reacts to the social sign-in result string. The value 0 counts as success: it starts loading
 * icons and categories, observes both lists, sends analytics, requests the FCM token and shows
 * SetUpProfileFragment. Any other value, null included, hides the progress view and shows a short
 * error toast.
 */
package com.quavevik.howApp.ui.register

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.welcome.SetUpProfileFragment
import com.quavevik.howApp.utils.Constants

internal class RegisterResultObserver(val activity: RegisterActivity):Observer<String> {
    override fun onChanged(value: String?) {
        if (value == "0"){
            activity.registerViewModel.getIcons()
            // These observers are tied to the activity's lifecycle, so they stop receiving updates
            // once the activity is destroyed.
            activity.registerViewModel.listOfIcon.observe(activity,
                IconsListObserver(this)
            )
            activity.setSuperPropertiesForMixPanel()
            activity.mixPanelApi?.track(Constants.SOCIAL_LOGIN)
            activity.registerViewModel.getAllCategory()
            activity.getFcmToken()
            activity.registerViewModel.listOfCategories.observe(activity,
                CategoriesListObserver(this)
            )
            activity.showFragment(SetUpProfileFragment.newInstance(), "SetUpProfileFragment")

        }else{
            activity.findViewById<View>(R.id.activity_register_signup_container_progress).visibility=View.GONE
            val text = activity.resources.getString(R.string.errorWhileSigning)
            val toast= Toast.makeText(activity,text, Toast.LENGTH_SHORT)
            toast.show()
        }
        return
    }
}
