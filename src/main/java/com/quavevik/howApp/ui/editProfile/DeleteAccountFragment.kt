/*
 * Shows an account-management screen whose delete action asks for confirmation, then sends a
 * delete request through the injected ProfileViewModel and waits on its accountActionResponse
 * LiveData. A result of 0 logs the user out of the Facebook SDK, wipes the stored session and
 * profile preferences through clearAllData and finishes the host activity. Any other value,
 * including null, shows a failure toast and navigates back. All listeners are wired in initialize,
 * which must run after the layout is inflated because it finds views through requireView.
 */
package com.quavevik.howApp.ui.editProfile

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer

import com.quavevik.howApp.R
import com.quavevik.howApp.entity.AccountActionModel
import com.quavevik.howApp.ui.profile.ProfileViewModel
import com.quavevik.howApp.utils.Constants
import com.facebook.login.LoginManager

import dagger.android.support.DaggerFragment

import javax.inject.Inject
import com.quavevik.howApp.extensions.lifecycleActivity

class DeleteAccountFragment : DaggerFragment() {

    /**
     * DaggerFragment injects this during attachment, so it is already set when the dialog's OK
     * handler uses it.
     */
    @Inject
    lateinit var profileViewModel: ProfileViewModel

    companion object{
        /**
         * Takes no arguments and puts nothing in an arguments bundle, so it is the same as calling
         * the constructor.
         */
        fun newInstance(): DeleteAccountFragment {
            return DeleteAccountFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_manage_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called here rather than in onCreateView because requireView only returns the view once
        // onCreateView has returned it.
        initialize()
    }

    private fun initialize() {

        requireView().findViewById<ImageView>(R.id.fragment_manage_account_back_image_view)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The safe call means a click arriving while lifecycleActivity is null is
                    // ignored.
                    lifecycleActivity?.onBackPressed()
                }
            })

        requireView().findViewById<TextView>(R.id.fragment_manage_account_save_textInputLayout)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                }
            })

        requireView().findViewById<TextView>(R.id.fragment_manage_account_delete_account_view)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Throws rather than building the dialog when the fragment is no longer
                    // attached and has no context.
                    val context = context ?: throw NullPointerException()
                    val builder = AlertDialog.Builder(context)

                    builder.setMessage(R.string.confirmDelete)
                        .setPositiveButton(R.string.ok,
                            object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface?, which:Int) {
                                    // The progress bar stays visible until the observer below
                                    // receives a value, which hides it on both the success and the
                                    // failure path.
                                    requireView().findViewById<ProgressBar>(R.id.fragment_manage_account_progressbar)
                                        .setVisibility(View.VISIBLE)
                                    // The request carries the stored access token, or an empty
                                    // string if none is saved, together with the action "DELETE".
                                    profileViewModel.accountActions(AccountActionModel(PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).getString(
                                        Constants.ACCESS_TOKEN, ""), "DELETE"))
                                    // The observer is tied to this fragment's lifecycle, so it
                                    // stops receiving values once the fragment is destroyed. It is
                                    // added after the request is sent, and LiveData passes it the
                                    // latest value as soon as the fragment is active.
                                    profileViewModel.accountActionResponse.observe(this@DeleteAccountFragment, object : Observer<Int>{
                                        override fun onChanged(result: Int?) {
                                            requireView().findViewById<ProgressBar>(R.id.fragment_manage_account_progressbar)
                                                .setVisibility(View.GONE)
                                            // Only an exact 0 counts as success. For example, a
                                            // result of 1 or a null value takes the else branch.
                                            if (result!=null && result==0){
                                                // Ends the Facebook SDK login session before the
                                                // local preferences are wiped.
                                                if (LoginManager.getInstance() != null) LoginManager.getInstance().logOut();
                                                clearAllData()
                                                // Finishing closes the whole activity instead of
                                                // returning to the previous screen, because the
                                                // account's session data has just been removed.
                                                lifecycleActivity?.finish()
                                            }else{
                                                Toast.makeText(requireActivity(), this@DeleteAccountFragment.getString(R.string.deleteFailed), Toast.LENGTH_SHORT)
                                                    .show()
                                                // After a failure the user is sent back, and the
                                                // stored preferences are left untouched.
                                                lifecycleActivity?.onBackPressed()
                                            }
                                        }
                                    })
                                }
                            })
                        .setNegativeButton(R.string.cancel,
                            object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface?, which:Int) {
                                    // The !! assumes the dialog is passed in and throws if it is
                                    // null. cancel then dismisses the dialog without sending any
                                    // request.
                                    dialog!!.cancel()
                                }
                            })

                    builder.create().show()
                }
            })
    }

    /**
     * Removes every listed identity, token, sync and subscription key from the default shared
     * preferences, one key at a time. Each line opens its own editor, and apply changes the
     * in-memory values at once while writing to disk in the background. An attached activity is
     * required, because a null lifecycleActivity makes the Context cast throw.
     */
    fun clearAllData(){
        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).edit().remove(Constants.USER_NAME).apply()
        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).edit().remove(Constants.USER_ID).apply()
        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).edit().remove(Constants.CLIENT_ID).apply()
        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).edit().remove(Constants.USER_EMAIL).apply()
        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).edit().remove(Constants.USER_PROVIDER).apply()
        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).edit().remove(Constants.USER_PROVIDER_ID).apply()
        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).edit().remove(Constants.USER_LOGIN_TYPE).apply()
        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).edit().remove(Constants.ACCESS_TOKEN).apply()
        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).edit().remove(Constants.EXPIRY).apply()
        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).edit().remove(Constants.USER_PASSWORD).apply()
        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).edit().remove(Constants.FCM_TOKEN).apply()
        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).edit().remove(Constants.IS_FRIST).apply()
        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).edit().remove(Constants.PHONE_SYNC).apply()
        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).edit().remove(Constants.FB_SYNC).apply()
        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).edit().remove(Constants.IS_PAID).apply()
        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).edit().remove(Constants.RECOMMENDATION).apply()
        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).edit().remove(Constants.CANCELLED_OR_EXPIRED).apply()
        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).edit().remove(Constants.USER_SUGGEST_CANCEL).apply()
    }
}
