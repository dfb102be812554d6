/*
 * Shows a profile edit screen whose four text fields are backed by the default SharedPreferences,
 * sends changes through the injected EditProfileViewModel, and handles logout. onAttach stores the
 * host as NavigationInterface, then onViewCreated calls initialize, which sets up the fields,
 * loads the stored values into both the edit texts and the profile fields, and wires the buttons.
 * On save, the edits are compared with those stored values and sent with the stored access token;
 * a result of 1 writes them to preferences and closes the screen, while 0 restores the stored
 * values. Logout asks for confirmation, then clears stored session keys, deletes two download
 * folders and restarts at SplashActivity.
 */
package com.quavevik.howApp.ui.editProfile

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.preference.PreferenceManager
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.lifecycle.Observer
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.EditProfile
import com.quavevik.howApp.ui.splash.SplashActivity
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.facebook.login.LoginManager
import dagger.android.support.DaggerFragment
import java.io.File
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_edit_profile.view.*
import com.quavevik.howApp.extensions.lifecycleActivity
import com.quavevik.howApp.extensions.observeFresh

class EditProfileFragment : DaggerFragment() {
    /**
     * Filled in by Dagger when DaggerFragment runs its injection in onAttach, so it is ready
     * before any view code runs.
     */
    @Inject
    lateinit var  editProfileViewModel: EditProfileViewModel
    /**
     * Assigned in onAttach from the host context; onResume and the manage account click both call
     * it.
     */
    lateinit var listener: NavigationInterface
    /**
     * These four fields are the comparison baseline for checkIfValueChanged and also the values
     * sent and stored on save. They are nullable because SharedPreferences.getString returns
     * String?.
     */
    var profileName: String? = ""
    var profileTitle: String? = ""
    var profileUrl: String? = ""
    var profileAddress: String? = ""

    companion object {
        /**
         * Takes no arguments; all shown data is read from preferences once the view exists.
         */
        fun newInstance(): EditProfileFragment  {
            return  EditProfileFragment()
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_edit_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initialize uses requireView, so it can only run here or later, once the view exists.
        initialize()
    }
    // Returns true only when the name is non-empty and at least one field differs from the values
    // last loaded by fetchDataFromLocal, or read back after a refused save. An empty name always
    // returns false, even if other fields changed, so nothing is sent. When it returns true it also
    // overwrites the profile fields with the edited text, and these become the values sent and
    // stored.
    fun checkIfValueChanged(): Boolean {
        /*To know if user have done any changes or not*/
        val changed = !(requireView().fragment_edit_profile_name_edit_text.text.isNullOrEmpty() ||
                (( (requireView().fragment_edit_profile_name_edit_text.text.toString() == profileName)) &&
                        ((requireView().fragment_edit_profile_description_edit_text.text.toString() == profileTitle)) &&
                        (requireView().fragment_edit_profile_website_edit_text.text.toString() == profileUrl) &&
                        ((requireView().fragment_edit_profile_country_edit_text.text.toString() == profileAddress))))
        // Example: the stored name is "Ann" and stays "Ann", but the website changes from "a.com"
        // to "b.com". The equality chain fails on the URL, so the negated OR is true and all four
        // fields take the new text.
        if (changed) {
            /*keep the edited values for saving*/
            profileName = requireView().fragment_edit_profile_name_edit_text.text.toString()
            profileTitle = requireView().fragment_edit_profile_description_edit_text.text.toString()
            profileUrl = requireView().fragment_edit_profile_website_edit_text.text.toString()
            profileAddress = requireView().fragment_edit_profile_country_edit_text.text.toString()
        }
        return changed

    }
    /**
     * Writes the profile fields that checkIfValueChanged last copied from the edit texts, so the
     * next fetchDataFromLocal shows them. apply updates the in-memory preferences at once and
     * writes to disk in the background.
     */
    private  fun updateSharedPrefData(){
        /*save Edited data to local*/
        val  sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context!!)
        with(sharedPreferences.edit()){
            putString(Constants.PROFILE_NAME, profileName)
            putString(Constants.PROFILE_ADDRESS, profileAddress)
            putString(Constants.PROFILE_TITLE, profileTitle)
            putString(Constants.PROFILE_URL, profileUrl)
            apply()
        }
    }
    private  fun initialize(){
        // setRawInputType changes only what the keyboard is told, not the field's key listener.
        // The field keeps multi-line text with sentence capitals while the keyboard offers the
        // Done action set on the next line.
        requireView().fragment_edit_profile_name_edit_text.setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        requireView().fragment_edit_profile_name_edit_text.imeOptions = EditorInfo.IME_ACTION_DONE
        // Returning false leaves the action unconsumed, so the framework's own handling of Done
        // still runs after the keyboard is hidden.
        requireView().fragment_edit_profile_name_edit_text.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_DONE){
                hideSoftKeyboard(lifecycleActivity!!)
            }
            false

        }

        // The description, website and country fields repeat the same keyboard setup and Done
        // handling as the name field.
        requireView().fragment_edit_profile_description_edit_text.setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        requireView().fragment_edit_profile_description_edit_text.imeOptions = EditorInfo.IME_ACTION_DONE
        requireView().fragment_edit_profile_description_edit_text.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_DONE){
                hideSoftKeyboard(lifecycleActivity!!)
            }
            false


        }
        requireView().fragment_edit_profile_website_edit_text.setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        requireView().fragment_edit_profile_website_edit_text.imeOptions = EditorInfo.IME_ACTION_DONE
        requireView().fragment_edit_profile_website_edit_text.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_DONE){
                hideSoftKeyboard(lifecycleActivity!!)
            }
            false

        }
        requireView().fragment_edit_profile_country_edit_text.setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        requireView().fragment_edit_profile_country_edit_text.imeOptions = EditorInfo.IME_ACTION_DONE
        requireView().fragment_edit_profile_country_edit_text.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_DONE){
                hideSoftKeyboard(lifecycleActivity!!)
            }
            false

        }
        // Loads the baseline and fills the fields before any save click can compare against them.
        fetchDataFromLocal()
        requireView().fragment_edit_profile_back_image_view.setOnClickListener {
           // The keyboard is hidden before leaving, so it does not stay open over the previous
           // screen.
           lifecycleActivity?.let { hideSoftKeyboard(it) }
            lifecycleActivity?.onBackPressed()
        }
        requireView().fragment_edit_profile_save_textInputLayout.setOnClickListener {
            lifecycleActivity?.let { hideSoftKeyboard(it) }
            // When nothing changed, or the name is empty, the click does nothing: no request and
            // no message.
            if(checkIfValueChanged()){
                // The progress bar stays visible until the observer gets 1 or 0; any other value
                // leaves it showing.
                requireView().fragment_edit_profile_edit_progressbar.visibility = View.VISIBLE
                /*user has made changes*/
                val  sharedPreferences = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                // A missing token is sent as an empty string.
                val  accessToken = sharedPreferences.getString(Constants.ACCESS_TOKEN, "")
                // profileName is non-null here because checkIfValueChanged has just assigned it
                // from toString(). The last argument is passed as null.
                val  editProfile = EditProfile(accessToken, profileName!!, profileAddress, profileTitle, profileUrl, null)
                editProfileViewModel.editProfile(editProfile)
                // Each save click replaces the earlier observer and waits for this request's answer.
                editProfileViewModel.profileEditSuccess.observeFresh(this, Observer {
                    // Success writes the new values to preferences before leaving, so the stored
                    // copy matches what the server accepted.
                    if(it != null && it == 1){
                        updateSharedPrefData()
                        requireView().fragment_edit_profile_edit_progressbar.visibility = View.GONE
                        lifecycleActivity?.onBackPressed()
                    }
                    else if(it != null && it == 0 ){
                        requireView().fragment_edit_profile_edit_progressbar.visibility = View.GONE
                        // The refused edits are no baseline: the stored values come back, so the
                        // same edits can be saved again.
                        val stored = PreferenceManager.getDefaultSharedPreferences(context!!)
                        profileName = stored.getString(Constants.PROFILE_NAME, "")
                        profileTitle = stored.getString(Constants.PROFILE_TITLE, "")
                        profileUrl = stored.getString(Constants.PROFILE_URL, "")
                        profileAddress = stored.getString(Constants.PROFILE_ADDRESS, "")
                        // Shows the generic error message; the edit texts keep the refused text,
                        // so the user can retry.
                        Toast.makeText(requireActivity(), R.string.systemErrorMessage, Toast.LENGTH_SHORT).show()
                    }
                })

            }
        }
        // Logout only starts after the user confirms in the dialog.
        requireView().fragment_edit_profile_log_out_button.setOnClickListener {
            val builder = AlertDialog.Builder(context!!)
            builder.setMessage(R.string.logout)
                    .setPositiveButton(R.string.ok) { dialog, id ->
                        editProfileViewModel.let {
                            val pref = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                            val userId = pref.getString(Constants.USER_ID, null)
                            // Reads the paid flag from the SUBSCRIBE_HOWAPP_TODAY key and sends it
                            // with the logout; it is false when the key is absent.
                            val isPaid = pref.getBoolean(Constants.SUBSCRIBE_HOWAPP_TODAY, false)
                            editProfileViewModel.handleLogout(userId!!, isPaid)
                            // Only a true response runs the cleanup below, in this order: clear
                            // preferences, delete folders, then open SplashActivity.
                            editProfileViewModel.logoutResponse.observe(this@EditProfileFragment, Observer {
                                if (it == true){
                                    clearAllData()
                                    /* delete How downloads and prinatbles folder */
                                    val dir = StringBuilder().append(context!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)).append("/HowAppDownloads").toString()
                                    val printDir = StringBuilder().append(context!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)).append("/HowAppPrintables").toString()
                                    val downloadDir = File(dir)
                                    val printable = File(printDir)
                                    // The Boolean results of deleteRecursively are ignored, so a
                                    // partial deletion still proceeds to the splash screen. Only
                                    // thrown exceptions are caught and printed.
                                    try {
                                        downloadDir.deleteRecursively()
                                        printable.deleteRecursively()

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    val intent = Intent(requireActivity(), SplashActivity::class.java).apply{
                                        // SplashActivity receives a "reset" flag set to true.
                                        putExtra("reset" , true)
                                    }

                                    startActivity(intent)
                                }
                            })



                            }
                        // The Facebook session is logged out as soon as OK is pressed, without
                        // waiting for logoutResponse.
                        if (LoginManager.getInstance() !=null){
                            LoginManager.getInstance().logOut()
                        }

                        // The host activity is finished in the same click that sends the logout
                        // request.
                        lifecycleActivity?.finish()


                    }
                    .setNegativeButton(R.string.cancel) { dialog, id ->
                        dialog.cancel()
                    }
            // Nothing happens until the user picks OK or Cancel; Cancel only dismisses the dialog.
            builder.create().show()
        }
        requireView().fragment_edit_profile_manage_account_view.setOnClickListener {
            // Navigation to account management is left to the host activity.
            listener.onManageAccountClicked()
        }
    }
    /**
     * Reads the four profile keys with "" as the default, then copies them into both the baseline
     * fields and the edit texts. It needs the view, so it must run after onViewCreated.
     */
    fun fetchDataFromLocal(){
        /*fetch data from local*/
        val  sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context!!)
        profileName = sharedPreferences.getString(Constants.PROFILE_NAME, "")
        profileTitle = sharedPreferences.getString(Constants.PROFILE_TITLE, "")
        profileUrl = sharedPreferences.getString(Constants.PROFILE_URL, "")
        profileAddress = sharedPreferences.getString(Constants.PROFILE_ADDRESS, "")
        requireView().fragment_edit_profile_name_edit_text.setText(profileName)
        requireView().fragment_edit_profile_description_edit_text.setText(profileTitle)
        requireView().fragment_edit_profile_website_edit_text.setText(profileUrl)
        requireView().fragment_edit_profile_country_edit_text.setText(profileAddress)
    }

    override fun onResume() {
        super.onResume()
        // Tells the host every time this screen returns to the foreground.
        listener.onEditProfileFragmentOnResume()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host activity does not implement NavigationInterface, this cast throws
        // ClassCastException when the fragment is attached.
        listener = context as NavigationInterface
    }

    /**
     * Removes each session, login and subscription key with its own edit and apply. The PROFILE_*
     * keys are not among them, so the stored profile text survives logout.
     */
    fun clearAllData() {

        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).edit().remove(Constants.USER_NAME).apply()

        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).edit().remove(Constants.USER_ID).apply()

        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).edit().remove(Constants.CLIENT_ID).apply()

        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).edit().remove(Constants.USER_EMAIL).apply()

        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).edit().remove(Constants.USER_PROVIDER).apply()

        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).edit().remove(Constants.USER_PROVIDER_ID).apply()

        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).edit().remove(Constants.USER_LOGIN_TYPE).apply()
        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).edit().remove(Constants.ACCESS_TOKEN).apply()

        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).edit().remove(Constants.EXPIRY).apply()

        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).edit().remove(Constants.USER_PASSWORD).apply()

        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).edit().remove(Constants.FCM_TOKEN).apply()

        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).edit().remove(Constants.IS_FRIST).apply()


        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).edit().remove(Constants.PHONE_SYNC).apply()

        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).edit().remove(Constants.FB_SYNC).apply()

        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).edit().remove(Constants.IS_PAID).apply()



        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).edit().remove(Constants.RECOMMENDATION).apply()

        /*User subscription preference*/
        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).edit().remove(Constants.CANCELLED_OR_EXPIRED).apply()
        // These two keys hold the user's subscription state and are cleared with the session data.
        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).edit().remove(Constants.USER_SUGGEST_CANCEL).apply()



    }

    /**
     * Callbacks the host activity must implement; onAttach casts the host to this type.
     */
    interface NavigationInterface {
        fun onManageAccountClicked()
        fun onEditProfileFragmentOnResume()
    }
}
