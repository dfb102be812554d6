/*
 * Drives account creation through four entry points: a manual email form and Google, Facebook and
 * WeChat sign-in. Each path ends in registerAccount, which adds the age groups picked in a dialog
 * and a stored referral id, then hands a SignUpBodyRequestModel to RegisterViewModel. The activity
 * then hosts the onboarding fragments by adding them to activity_register_container through the
 * NavigationInterface callbacks. It also uploads a chosen profile picture through ProfileViewModel
 * and reports events and user properties to Mixpanel. The fields shared by these flows (the
 * selected age groups, the FCM token, the progress dialog and the sign-in clients) are filled by
 * one method and read by another, so call order matters.
 */
package com.quavevik.howApp.ui.register

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Html
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.util.Patterns
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavevik.howApp.R
import com.quavevik.howApp.base.NetworkObservingBaseActivity
import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.EditProfile
import com.quavevik.howApp.entity.FcmTokenRegisterModel
import com.quavevik.howApp.entity.ImageModel
import com.quavevik.howApp.entity.MediaInfoModel
import com.quavevik.howApp.entity.SignUpBodyRequestModel
import com.quavevik.howApp.ui.addMedia.AddMediaFragment
import com.quavevik.howApp.ui.addMedia.albums.AlbumsFragment
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel
import com.quavevik.howApp.ui.privacyPolicy.PrivacyPolicyFragment
import com.quavevik.howApp.ui.profile.ProfileViewModel
import com.quavevik.howApp.ui.termsAndConditions.TermsAndConditionsFragment
import com.quavevik.howApp.ui.welcome.ConnectToFriendsFragment
import com.quavevik.howApp.ui.welcome.FragmentOnBoardingFollow
import com.quavevik.howApp.ui.welcome.SetUpProfileFragment
import com.quavevik.howApp.ui.welcome.SyncContactFragment
import com.quavevik.howApp.ui.welcome.WelcomeFragment
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.File
import java.util.ArrayList
import java.util.Locale

import javax.inject.Inject

import kotlin.jvm.internal.Ref

import kotlinx.android.synthetic.main.activity_register.*

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * One screen serves as both the sign-up form and the host for post-sign-up onboarding, so it
 * implements every fragment's navigation interface and the age-group adapter's callbacks itself.
 */
class RegisterActivity : NetworkObservingBaseActivity(), GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks, ItemSortByAgeGroupAdapter.ItemCallbacks, SyncContactFragment.NavigationInterface,
        ConnectToFriendsFragment.NavigationInterface, WelcomeFragment.NavigationInterface, FragmentOnBoardingFollow.NavigationInterface,
SetUpProfileFragment.NavigationInterface, AddMediaFragment.NavigationInterface, AlbumsFragment.NavigationCallbacks {

    /**
     * Set only when Facebook sign-in starts, and it gates forwarding results to callbackManager.
     * That field is lateinit and exists only after initializeFacebookSignUp has run, so forwarding
     * without the flag could touch an uninitialised field.
     */
    private var isFacebookLogin: Boolean = false
    /**
     * Assigned in onResume, so before the first onResume every mixPanelApi?. call is skipped.
     */
    var mixPanelApi: MixpanelAPI? = null
    var dialoglayout: View?= null
    var alert11: AlertDialog? = null
    var builder: AlertDialog.Builder? = null
    lateinit var ageGroupAdapter: ItemSortByAgeGroupAdapter
    private var api: IWXAPI? = null
    lateinit var userActionViewModel: UserActionViewModel
    /**
     * Request code used to start the Google sign-in intent and to pick out its result in
     * onActivityResult.
     */
    private var RC_SIGN_IN = 8888
    private lateinit var callbackManager: CallbackManager
    private var mAuth: FirebaseAuth? = null
    private var mGoogleSignInClient: GoogleSignInClient? = null
    internal var mGoogleApiClient: GoogleApiClient? = null
    @Inject
    lateinit var registerViewModel: RegisterViewModel
    @Inject
    lateinit var profileViewModel: ProfileViewModel
    private var progressDialog: android.app.AlertDialog?= null
    /**
     * Filled and emptied by onAgeGroupSelected and onAgeGroupUnSelected while the age dialog is
     * open, and read by registerAccount. It holds no duplicates.
     */
    var listOfSelectedAgeGroup: MutableList<String> = ArrayList()
    /**
     * Loaded from shared preferences in initialize and sent unchanged in every sign-up body; it
     * stays null if nothing was stored.
     */
    var dynamicLinkReferId : String? = null
    @Inject
    lateinit var routineViewModel: RoutineViewModel
    /**
     * Receives the WeChat auth result broadcast. It is registered in onCreate and unregistered in
     * onDestroy, so results arrive only while the activity exists.
     */
    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) {
                handleBroadCast(intent)
            }
        }

    }
    /**
     * Written by getFcmToken once the instance-ID task succeeds; subscribeToAllCategories does
     * nothing while it is null or empty.
     */
    var token: String?= null
    /**
     * The receiver is registered before initialize, so a WeChat result cannot be missed once the
     * WeChat button becomes clickable.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        userActionViewModel = ViewModelProviders.of(this).get(UserActionViewModel::class.java)
        registerReceiver()
        initialize()
    }

    private fun initialize() {
        // The raw input types keep each field single-purpose for the keyboard, and the IME actions
        // chain name to email to password, where Done closes the keyboard.
        activity_register_name_editText.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        activity_register_name_editText.imeOptions = EditorInfo.IME_ACTION_NEXT
        activity_register_email_editText.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        activity_register_email_editText.imeOptions = EditorInfo.IME_ACTION_NEXT
        activity_register_password_editText.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
        activity_register_password_editText.imeOptions = EditorInfo.IME_ACTION_DONE
        activity_register_password_editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideSoftKeyboard(this)
            }
            // Returning false leaves the Done action unconsumed, so the system's default handling
            // still runs after the keyboard is hidden.
            false
        }
        // The age-group dialog opens on every creation, before any sign-up button can be used, so
        // listOfSelectedAgeGroup is normally filled before registerAccount reads it.
        showDialogToSelectAgeGroup()
        var isFromSplashActivity = intent.getBooleanExtra("FROM_SPLASH_ACTIVITY", false)
        dynamicLinkReferId = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(Constants.DYNAMIC_LINK_REFER_ID, null)

        // Guest mode means no login type has been stored and the screen was not opened from the
        // splash activity. It shows a guest toolbar with a close button and hides the social-login
        // header; otherwise the regular toolbar with its back button is shown.
        if (PreferenceManager.getDefaultSharedPreferences(this)
                        .getString(Constants.USER_LOGIN_TYPE, null)==null && !isFromSplashActivity){
            register_toolbar_linear_layout.visibility = View.GONE
            register_toolbar_layout_for_guest.visibility = View.VISIBLE
            txtSocialLoginHeader.visibility = View.GONE
            activity_register_guest_close_image_view.setOnClickListener {
                onBackPressed()
            }
        }else{
            register_toolbar_linear_layout.visibility = View.VISIBLE
            register_toolbar_layout_for_guest.visibility = View.GONE
        }
        activity_register_back_image_view.setOnClickListener {
            onBackPressed()
        }

        view_social_login_google_button.setOnClickListener {
            initializeGoogleSignUp()
        }

        view_social_login_facebook_button.setOnClickListener {
            initializeFacebookSignUp()
        }

        view_social_login_wechat_button.setOnClickListener {
            intializeWechatLogin()
        }

        activity_register_signUp_button.setOnClickListener { it->
            initializeManualSignUp(it)
        }
        // One string holds both links. Each ClickableSpan adds its legal fragment on top of this
        // activity's container and pushes it on the back stack, so Back returns to the form.
        var string: SpannableString  = SpannableString(getString(R.string.tcstring))

        var clickableSpan1: ClickableSpan = object : ClickableSpan(){
            override fun onClick(p0: View) {
                supportFragmentManager.beginTransaction().add(R.id.activity_register_container, TermsAndConditionsFragment.newInstance(), "TermsAndConditionsFragment").addToBackStack("TermsAndConditionsFragment").commit()

            }
        }

        var clickableSpan2: ClickableSpan = object : ClickableSpan(){
            override fun onClick(p0: View) {
                supportFragmentManager.beginTransaction().add(R.id.activity_register_container, PrivacyPolicyFragment.newInstance(), "PrivacyPolicyFragment").addToBackStack("PrivacyPolicyFragment").commit()

            }
        }
        // Span offsets follow the translated text of R.string.tcstring
        val lang = Locale.getDefault().getLanguage()
        // Each supported language also stores its code as LANG_CODE, which
        // setSuperPropertiesForMixPanel later reports. Any other language writes nothing, so that
        // method falls back to "en" unless a code was stored earlier.
        when(lang) {
            "en" -> {
                PreferenceManager.getDefaultSharedPreferences(this)
                        .edit().putString(Constants.LANG_CODE, "en").apply()
                // With SPAN_EXCLUSIVE_EXCLUSIVE the end index is not included. For example, 36 to
                // 54 makes characters 36 through 53, eighteen characters, clickable, and text
                // typed at either edge does not join the span.
                string.setSpan(clickableSpan1, 36, 54, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                string.setSpan(clickableSpan2, 61, 75, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            "de" -> {
                PreferenceManager.getDefaultSharedPreferences(this)
                        .edit().putString(Constants.LANG_CODE, "de").apply()
                string.setSpan(clickableSpan1, 38, 57, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                string.setSpan(clickableSpan2, 66, 86, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            "zh" -> {
                PreferenceManager.getDefaultSharedPreferences(this)
                        .edit().putString(Constants.LANG_CODE, "zh").apply()
                string.setSpan(clickableSpan1, 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                string.setSpan(clickableSpan2, 22, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            "pl" -> {
                PreferenceManager.getDefaultSharedPreferences(this)
                        .edit().putString(Constants.LANG_CODE, "pl").apply()
                string.setSpan(clickableSpan1, 43, 52, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                string.setSpan(clickableSpan2, 55, 75, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            else -> {
                // Languages without their own case reuse the English offsets.
                string.setSpan(clickableSpan1, 36, 54, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                string.setSpan(clickableSpan2, 61, 75, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        activity_register_open_privacy.setText(string)
        // The spans only react to taps when LinkMovementMethod is installed on the TextView.
        activity_register_open_privacy.setMovementMethod(LinkMovementMethod.getInstance())


    }



    /**
     * Fetches the FCM instance token asynchronously. On success it stores the token, sends it with
     * the stored user ID to the backend, and keeps it in the token field for
     * subscribeToAllCategories. On failure it only logs, and token is left unchanged.
     */
    internal fun getFcmToken(){
        FirebaseInstanceId.getInstance().instanceId
                .addOnCompleteListener(OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Log.i("FCMSERVICE", "getInstanceId failed", task.exception)
                        return@OnCompleteListener
                    }

                    // Get new Instance ID token
                    val token = task.getResult()?.token

                    // The token is written to preferences first because the registration model on
                    // the next line reads it back from there together with USER_ID.
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putString(Constants.FCM_TOKEN, token).apply()
                    registerViewModel.registerFcmToken(FcmTokenRegisterModel(PreferenceManager.getDefaultSharedPreferences(this)
                            .getString(Constants.USER_ID, null), PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.FCM_TOKEN, null)))
                    // This assignment sets the activity field, not the local val of the same name
                    // above.
                    this.token = token
                })
    }

    /**
     * The receiver is removed before the superclass teardown so no broadcast reaches an activity
     * that is being destroyed.
     */
    override fun onDestroy() {
        unregisterReceiver()
        super.onDestroy()
    }

    private fun registerReceiver() {

        // Listen for the WeChat auth result
        val filter = IntentFilter()
        filter.addAction(Constants.WECHAT_RESULT_AUTH)
        // RECEIVER_NOT_EXPORTED stops broadcasts from other apps from reaching this receiver.
        registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    }

    private fun unregisterReceiver() {
        try {
            unregisterReceiver(receiver)

        } catch (e: Exception) {
            // Receiver was not registered
        }
    }


    /**
     * Turns the WeChat result extras into a social sign-up. The openID serves as both clientId and
     * providerId, email and idToken are empty strings, and a missing openID throws at the non-null
     * assertion.
     */
    private fun handleBroadCast(from: Intent) {
        var accesstoken = from.getStringExtra("accessToken")
        var id = from.getStringExtra("openID")
        var nickname = from.getStringExtra("nickname")
        registerAccount(id!!, "", "", id, nickname, "wechat", "social", "")
    }


    /**
     * Creates the WeChat API with the app ID, registers the app, and asks for a user-info
     * authorisation. The reply comes back as a WECHAT_RESULT_AUTH broadcast handled by receiver.
     */
    private fun intializeWechatLogin() {
        if (api != null && !api!!.isWXAppInstalled) {
            Toast.makeText(this, resources.getString(R.string.wechatNotInstalled), Toast.LENGTH_SHORT).show();
            return;
        }

        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, false)
        api?.registerApp(Constants.APP_ID)


        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "com.quavevik.howApp"
        api?.sendReq(req)

    }

    /**
     * Chooses the Html.fromHtml overload by API level; on Android N and later the legacy mode flag
     * is passed explicitly.
     */
    private fun setTextHtml(html: String): Spanned {
        val result: Spanned
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            result = Html.fromHtml(html)
        }
        return result
    }



    /**
     * Checks run in a fixed order, and the first failure shows a Snackbar and stops. For example,
     * "abc@x" passes the empty check but fails EMAIL_ADDRESS because the domain has no dot, and a
     * 5-character password fails the length check.
     */
    private fun initializeManualSignUp(view : View) {
        val emailId = activity_register_email_editText.text.toString()
        val password = activity_register_password_editText.text.toString()
        val displayName = activity_register_name_editText.text.toString()

        if (TextUtils.isEmpty(activity_register_email_editText.text)){
            Snackbar.make(view, "Empty email address", Snackbar.LENGTH_LONG).show()
        }else if (!Patterns.EMAIL_ADDRESS.matcher(emailId).matches()) {
            val snackBar = Snackbar.make(view, R.string.invalid_email, Snackbar.LENGTH_LONG)
            snackBar.show()
            activity_register_signup_container_progress.visibility = View.GONE
        }else if(password.isEmpty()) {
            Snackbar.make(view, "Empty password", Snackbar.LENGTH_LONG).show()
        }else if(password.length <6) {
            Snackbar.make(view, R.string.small_password, Snackbar.LENGTH_LONG).show()
            activity_register_signup_container_progress.visibility = View.GONE
        }else if (displayName.isEmpty()){
            Snackbar.make(view, "Empty folderName", Snackbar.LENGTH_LONG).show()
        }else {

            // Only input that passes every check shows the progress container and calls
            // registerAccount. Fields that do not apply to a manual sign-up are passed as empty
            // strings so that method's non-null assertions hold.
            activity_register_signup_container_progress.visibility = View.VISIBLE
            registerAccount("", emailId, "", "", displayName, "", Constants.SIGNUP_MANUAL, password)

        }
    }

    /**
     * Each tap builds a new CallbackManager and registers it, and onActivityResult forwards the
     * Facebook result to it.
     */
    private fun initializeFacebookSignUp(){
        isFacebookLogin = true

        callbackManager = CallbackManager.Factory.create()

        LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "email"))

        LoginManager.getInstance().registerCallback(callbackManager, FacebookSignUpCallback(this))

    }

    /**
     * Requests the current user's friends from the Graph API. The request runs asynchronously, and
     * FriendsRequestCallback receives the response together with the same access token.
     */
    internal fun getListOfFriends(){
        val accessToken = AccessToken.getCurrentAccessToken()
        // Reads the current access token a second time to build the path, so it assumes a Facebook
        // session is already active.
        val request = GraphRequest(accessToken, "/" + AccessToken.getCurrentAccessToken().userId + "/friends",
                null, HttpMethod.GET, FriendsRequestCallback(accessToken))
        request.executeAsync()
    }

    /**
     * mAuth is set here before the sign-in intent starts, so firebaseAuthWithGoogle can rely on it
     * when the RC_SIGN_IN result arrives.
     */
    private fun initializeGoogleSignUp() {

        mAuth = FirebaseAuth.getInstance()

        // Asks for an ID token and a server auth code for the web client ID plus the email
        // address; the ID token is later passed both to the backend and to Firebase.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .requestServerAuthCode(getString(R.string.default_web_client_id), false)
                .build()

        // The client is built once. Every tap starts a sign-in intent with that client.
        if (mGoogleApiClient == null) {
            // enableAutoManage ties the client's connection to this activity's lifecycle, with
            // this activity handling connection failures.
            mGoogleApiClient = GoogleApiClient.Builder(this)
                    .enableAutoManage(this, this)
                    .addOnConnectionFailedListener(this)
                    .addConnectionCallbacks(this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build()

            mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
            mGoogleApiClient?.connect()
        }
        val signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient)
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }


    /**
     * Facebook results are forwarded first when that flow started. Google results are then
     * recognised by RC_SIGN_IN. A failed or cancelled Google sign-in shows a toast and finishes
     * the activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (isFacebookLogin) {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)

        // Result returned from the Google sign-in intent
        if (requestCode == RC_SIGN_IN) {
            val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
            if (result.isSuccess) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    // Google Sign In was successful, authenticate with Firebase
                    val account = task.getResult(ApiException::class.java)!!

                    val clientId = getString(R.string.default_web_client_id)
                    // For Google sign-up the web client ID is sent as clientId, next to the
                    // account's email, ID token, Google id and display name.
                    registerAccount(clientId,   account.email, account.idToken, account.id, account.displayName, "google", "social", "")
                    // The Firebase sign-in runs after the backend registration call has been
                    // started; the two do not wait on each other.
                    firebaseAuthWithGoogle(account)
                } catch (e: ApiException) {
                    // Google Sign In failed, update UI appropriately
                    Toast.makeText(this, resources.getString(R.string.errorWhileLogin), Toast.LENGTH_SHORT).show();
                    finish()
                }

            } else {
                Toast.makeText(this, resources.getString(R.string.unsuccessFulSignIn), Toast.LENGTH_SHORT).show();
                finish()
            }
        }
    }

    private fun firebaseAuthWithGoogle(acct: GoogleSignInAccount) {

        val credential = GoogleAuthProvider.getCredential(acct.idToken, null)
        // The completion listener is bound to this activity, so it is not called after the
        // activity stops.
        mAuth!!.signInWithCredential(credential)
                .addOnCompleteListener(this) { task ->
                    if (task.isSuccessful) {
                        // Sign in success, update UI with the signed-in user's information
                        val user = mAuth!!.currentUser
                        updateUI(user)
                    } else {
                        // If sign in fails, display a message to the user.
                        updateUI(null)
                    }

                }
    }

    private fun updateUI(user: FirebaseUser?) {

    }


    /**
     * Every sign-up path ends here. The function shows progress, maps each selected age-group
     * label through Constants.getAgeGroupValues, and picks the view-model call by signupType. Any
     * value other than SIGNUP_MANUAL or "social" sends nothing. Each call adds an observer on
     * toastMessage, bound to this activity's lifecycle.
     */
    internal fun registerAccount(clientId : String?, email: String?, idToken: String?, providerId: String?, name: String?, provider: String?, signupType: String?, password : String?) {
        activity_register_signup_container_progress.visibility = View.VISIBLE
        var ageGroup = listOfSelectedAgeGroup.map {
            Constants.getAgeGroupValues(it)
        }
        Log.i("sdkjfskfk", "register info "+email+" \n "+ providerId + " \n "+  signupType + " \n "+ provider + " \n "+name + " "+ ageGroup )
        if (signupType == Constants.SIGNUP_MANUAL) {
            // The non-null assertions mean email, idToken, name, provider and providerId must be
            // non-null; the manual and WeChat callers pass empty strings where a value does not
            // apply.
            registerViewModel.manualSignUp(SignUpBodyRequestModel(clientId, email!!, "", idToken!!, Constants.DEFAULT_LANGUAGE, name!!, provider!!, providerId!!, "",
                    signupType, password, ageGroup, dynamicLinkReferId))
            registerViewModel.toastMessage.observe(this, RegisterAccountObserver(this))
        }else if(signupType == "social"){
            // Social sign-ups always send an empty password.
            registerViewModel.socialSignUp(SignUpBodyRequestModel(clientId,email!!, "", idToken!!, Constants.DEFAULT_LANGUAGE, name!!, provider!!, providerId!!, "",
                    signupType, "", ageGroup, dynamicLinkReferId))
            registerViewModel.toastMessage.observe(this, RegisterResultObserver(this))
        }
    }

    override fun onConnectionFailed(p0: ConnectionResult) {

    }

    /**
     * Subscribes to one FCM topic per category, named by its _id, but only after getFcmToken has
     * stored a token. The IS_CATEGORIES_SUBSCRIBED flag is set as soon as any single subscription
     * succeeds.
     */
    internal fun subscribeToAllCategories(listOfCategories: List<CategoriesModel>) {

        if (!token.isNullOrEmpty()){
            listOfCategories.forEach {
                FirebaseMessaging.getInstance().subscribeToTopic(it._id).addOnSuccessListener {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(Constants.IS_CATEGORIES_SUBSCRIBED,true).apply()
                }
            }
        }
    }

    override fun onPermissionDenied(isPermissionDenied: Boolean) {
    }

    private fun showDialogToSelectSortingFactor(){
        // A Ref box lets every row's click listener and the Next button share and change one
        // selected value.
        val sortingFactor = Ref.ObjectRef<String>()
        sortingFactor.element = null

        val view = layoutInflater.inflate(R.layout.view_sort_by, null)
        val builder = androidx.appcompat.app.AlertDialog.Builder(this, R.style.alertDialog)
        builder.setView(view)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setGravity(Gravity.TOP)
        dialog.window?.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), 0, 20, 0, 0))
        dialog.show()
        val cancelTextView = view.findViewById<TextView>(R.id.view_sort_by_cancel_text_view)
        cancelTextView.setOnClickListener {
            dialog.dismiss()
        }
        val nextTextView = view.findViewById<TextView>(R.id.view_sort_by_next_text_view)
        val preparationCheckImageView = view.findViewById<ImageView>(R.id.view_sort_by_preparation_time_check_image_view)
        val likeCheckImageView = view.findViewById<ImageView>(R.id.view_sort_by_likes_check_image_view)
        val commentCheckImageView = view.findViewById<ImageView>(R.id.view_sort_by_commented_check_image_view)
        val releaseCheckImageView = view.findViewById<ImageView>(R.id.view_sort_by_release_date_check_image_view)
        val preparationTimeTextView = view.findViewById<TextView>(R.id.view_sort_by_preparation_time_text_view)
        val likesTextView = view.findViewById<TextView>(R.id.view_sort_by_likes_text_view)
        val commentedTextView = view.findViewById<TextView>(R.id.view_sort_by_commented_text_view)
        val releaseTextView = view.findViewById<TextView>(R.id.view_sort_by_release_date_text_view)
        val preparationLayout = view.findViewById<ConstraintLayout>(R.id.view_sort_by_preparation_time_layout)
        preparationLayout.setOnClickListener (PreparationTimeSortClickListener(this, preparationCheckImageView, preparationTimeTextView, likeCheckImageView, commentCheckImageView,
                releaseCheckImageView, sortingFactor, releaseTextView, likesTextView, commentedTextView, nextTextView))
        val likeLayout = view.findViewById<ConstraintLayout>(R.id.view_sort_by_likes_layout)
        likeLayout.setOnClickListener (LikesSortClickListener(this, likeCheckImageView, likesTextView, preparationCheckImageView, commentCheckImageView,
                releaseCheckImageView, sortingFactor, preparationTimeTextView, releaseTextView, commentedTextView, nextTextView))
        val commentedLayout = view.findViewById<ConstraintLayout>(R.id.view_sort_by_commented_layout)
        commentedLayout.setOnClickListener (CommentedSortClickListener(this, commentCheckImageView, commentedTextView, preparationCheckImageView, likeCheckImageView,
                releaseCheckImageView, sortingFactor, preparationTimeTextView, likesTextView, releaseTextView, nextTextView))
        val releaseLayout = view.findViewById<ConstraintLayout>(R.id.view_sort_by_release_date_layout)
        // The release-date row toggles. If it is already checked, every check mark is hidden and
        // its text goes back to black. Otherwise it becomes the factor, turns the primary colour
        // and clears the other three rows.
        releaseLayout.setOnClickListener {
            if (releaseCheckImageView.visibility == View.VISIBLE){
                releaseTextView.setTextColor(ContextCompat.getColor(this, R.color.black))
                releaseTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_date_range_black_24dp, 0,0,0)
                preparationCheckImageView.visibility = View.GONE
                likeCheckImageView.visibility = View.GONE
                commentCheckImageView.visibility = View.GONE
                releaseCheckImageView.visibility = View.GONE
            }else{
                sortingFactor.element = "Release Date"
                releaseTextView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                releaseTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_date_range_green_24dp, 0,0,0)
                releaseCheckImageView.visibility = View.VISIBLE
                sortByItemUnSelected(1, preparationTimeTextView, preparationCheckImageView)
                sortByItemUnSelected(2, likesTextView, likeCheckImageView)
                sortByItemUnSelected(3, commentedTextView, commentCheckImageView)
            }
            // Next appears after the first tap on this row, whichever way the toggle went.
            nextTextView.visibility = View.VISIBLE
        }
        // Stores whatever value the shared box holds, which may be null, then closes this dialog
        // and opens the age-group dialog.
        nextTextView.setOnClickListener {
            PreferenceManager.getDefaultSharedPreferences(this)
                    .edit().putString(Constants.SORT_ACTIVITY_BY, sortingFactor.element).apply()

            dialog.dismiss()
            showDialogToSelectAgeGroup()
        }
    }

    /**
     * Resets one sort row to black text with the icon chosen by selectedIcon and hides its check
     * mark. Values 1 and 4 use the same date icon, and any value outside 1 to 4 leaves the views
     * unchanged.
     */
    internal fun sortByItemUnSelected(selectedIcon : Int, textView: TextView, imageView: ImageView){
        when(selectedIcon){
            1 -> {
                textView.setTextColor(ContextCompat.getColor(this, R.color.black))
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_date_range_black_24dp, 0, 0, 0)
                imageView.visibility = View.GONE
            }
            2 -> {
                textView.setTextColor(ContextCompat.getColor(this, R.color.black))
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pan_tool_black_24dp, 0, 0, 0)
                imageView.visibility = View.GONE
            }
            3 -> {
                textView.setTextColor(ContextCompat.getColor(this, R.color.black))
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_message_black_24dp, 0, 0, 0)
                imageView.visibility = View.GONE
            }
            4 -> {
                textView.setTextColor(ContextCompat.getColor(this, R.color.black))
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_date_range_black_24dp, 0, 0, 0)
                imageView.visibility = View.GONE
            }
        }
    }
    /**
     * Shows the age groups from Constants.getAgeGroup's keys in a three-column grid. Selection
     * changes go back through this activity's adapter callbacks into listOfSelectedAgeGroup. The
     * adapter starts with no preselection, so each opening shows nothing checked.
     */
    private fun showDialogToSelectAgeGroup() {
        val view = layoutInflater.inflate(R.layout.view_sort_by_age_group, null)
        val builder = androidx.appcompat.app.AlertDialog.Builder(this, R.style.alertDialog)
        builder.setView(view)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setGravity(Gravity.TOP)
        dialog.window?.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), 0, 20, 0, 0))
        dialog.show()
        val closeTextView = view.findViewById<ImageView>(R.id.view_sort_by_close_image_view)
        closeTextView.setOnClickListener (AgeGroupDialogDismissListener(dialog))!!
        val doneTextView = view.findViewById<TextView>(R.id.view_sort_by_done_text_view)
        val ageGroupRecyclerView = view.findViewById<RecyclerView>(R.id.view_sort_by_recycler_view)
        // The adapter is rebuilt on each call and replaces the ageGroupAdapter field.
        ageGroupAdapter = ItemSortByAgeGroupAdapter(this, Constants.getAgeGroup.keys.toTypedArray(), emptyList(), this)
        ageGroupRecyclerView.layoutManager = GridLayoutManager(this, 3)
        ageGroupRecyclerView.adapter = ageGroupAdapter
        doneTextView.setOnClickListener {
            val mixPanelData = JSONObject()
            try {

                // The list is sent as its toString form, for example "[13-17, 18-24]" for two
                // picks.
                mixPanelData.put("selected_age", listOfSelectedAgeGroup.toString())
                mixPanelApi?.track(Constants.SIGNUP_AGE_PICK, mixPanelData)
            } catch (e: JSONException) {
                Timber.i("Unable to create JSON object")
            }
            dialog.dismiss()

        }
    }

    override fun onStart() {
        super.onStart()
        val account = GoogleSignIn.getLastSignedInAccount(this)
        if (account != null){
            Timber.i("already logged in")
        }else{
            Timber.i("not logged in")
        }
    }

    /**
     * The Google client is disconnected and detached from auto-management only while it is
     * connected. The SIGNUP_PAGE event is tracked here to close the timer that onResume starts, so
     * each visible period is measured.
     */
    override fun onPause() {
        mGoogleApiClient?.let {
            if (it.isConnected){
                it.stopAutoManage(this)
                it.disconnect()
            }
        }
        Log.i("sdjsfss", "signupo page end")
        mixPanelApi?.track(Constants.SIGNUP_PAGE)
        super.onPause()
    }

    override fun onConnectionSuspended(p0: Int) {

    }

    override fun onConnected(p0: Bundle?) {
        mGoogleApiClient!!.connect()
    }

    /**
     * The contains check keeps the list free of duplicates, so a repeated callback does not count
     * a group twice.
     */
    override fun onAgeGroupSelected(selectedAgeGroup: String) {
        if (!listOfSelectedAgeGroup.contains(selectedAgeGroup)){
            listOfSelectedAgeGroup.add(selectedAgeGroup)
        }
    }

    /**
     * A Mixpanel instance is obtained on every resume, and timeEvent starts the SIGNUP_PAGE timer
     * that onPause ends.
     */
    override fun onResume() {
        super.onResume()
        mixPanelApi = MixpanelAPI.getInstance(this, Constants.MIXPANEL_TOKEN)
        Log.i("sdjsfss", "signup page start")
        mixPanelApi?.timeEvent(Constants.SIGNUP_PAGE)
    }

    /**
     * Removing a label that is not in the list does nothing.
     */
    override fun onAgeGroupUnSelected(selectedAgeGroup: String) {
        listOfSelectedAgeGroup.remove(selectedAgeGroup)
    }

    /**
     * Fragments are added rather than replaced, so earlier ones stay underneath and each Back
     * press pops one tag.
     */
    internal fun showFragment(fragment: Fragment, tag : String){
        supportFragmentManager.beginTransaction().add(R.id.activity_register_container, fragment, tag).addToBackStack(tag).commit()
    }

    override fun onSyncClicked() {
        showFragment(ConnectToFriendsFragment.newInstance(), "ConnectToFriendsFragment")
    }

    override fun onSkipClicked() {
        showFragment(WelcomeFragment.newInstance(), "WelcomeFragment")
    }

    override fun onContactSync() {
        showFragment(WelcomeFragment.newInstance(), "WelcomeFragment")
    }

    /**
     * The activity finishes after starting the main screen, so Back from there does not return to
     * registration.
     */
    override fun onDoneClicked() {
        startActivity(Intent(this, MainContainerActivity::class.java))
        finish()
    }

    /**
     * Gathers stored user ID, name, email, login type, age group and language into Mixpanel super
     * properties, and mirrors most of them onto the people profile. A missing preference leaves
     * its key out, except language, which defaults to "en".
     */
    internal fun setSuperPropertiesForMixPanel() {
        val superPropertiesJSON = JSONObject()
        superPropertiesJSON.put("os_version", android.os.Build.VERSION.RELEASE)
        var userId =  PreferenceManager.getDefaultSharedPreferences(this)
                .getString(Constants.USER_ID, null)

        var usernames = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(Constants.USER_NAME, null)
        var useremails = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(Constants.USER_EMAIL, null)


        if (userId != null) {
            mixPanelApi?.people?.identify(userId)
            superPropertiesJSON.put("user_id", userId)
        }
        if (usernames != null) {
            superPropertiesJSON.put("user_name", usernames)
            mixPanelApi?.people?.set("name", usernames)
        }
        if (useremails != null) {
            superPropertiesJSON.put("email", useremails)
            mixPanelApi?.people?.set("email", useremails)
        }
        // For social logins the provider is reported instead of the login type. A stored "social"
        // with provider "google" gives login_type "google"; any other stored type is reported as
        // it is, and no stored type leaves the key out.
        if (PreferenceManager.getDefaultSharedPreferences(this)
                        .getString(Constants.USER_LOGIN_TYPE, null) != null && PreferenceManager.getDefaultSharedPreferences(this)
                        .getString(Constants.USER_LOGIN_TYPE, null) == "social") {
            superPropertiesJSON.put("login_type", PreferenceManager.getDefaultSharedPreferences(this)
                    .getString(Constants.USER_PROVIDER, null))
        } else if (PreferenceManager.getDefaultSharedPreferences(this)
                        .getString(Constants.USER_LOGIN_TYPE, null) != null) {
            superPropertiesJSON.put("login_type", PreferenceManager.getDefaultSharedPreferences(this)
                    .getString(Constants.USER_LOGIN_TYPE, null))
        }
        superPropertiesJSON.put("device", "Android")

        // The age group is put into the super properties as returned, but it is set on the people
        // profile only when it is non-empty.
        superPropertiesJSON.put("age_group", routineViewModel.getAge())
        if (routineViewModel.getAge() != null && routineViewModel.getAge()!!.isNotEmpty()){
            mixPanelApi?.people?.set("age_group", routineViewModel.getAge())
        }

        val lang = PreferenceManager.getDefaultSharedPreferences(this)
                        .getString(Constants.LANG_CODE, "en")
        superPropertiesJSON.put("language", lang)
        Log.i("xpqoe", superPropertiesJSON.toString())
        mixPanelApi?.registerSuperProperties(superPropertiesJSON)

    }

    override fun onNextButtonClicked() {
        showFragment(WelcomeFragment.newInstance(), "WelcomeFragment")
    }

    override fun onProceedClicked() {
        showFragment(FragmentOnBoardingFollow.newInstance(), "FragmentOnBoardingFollow")
    }

    override fun onPickFromLibrary() {
        showFragment(AddMediaFragment.newInstance("SetUpProfileFragment"), "AddMediaFragment")
    }

    /**
     * A picked image goes straight to upload, tagged with the onboarding profile screen as its
     * source.
     */
    override fun imageSelected(selectedMedia: String) {
        uploadMedia(updateMediaInfo(selectedMedia), "SetUpProfileFragment")

    }


    /**
     * Shows the progress dialog, then starts the upload and watches toastMessage. On "success" it
     * goes on to editProfilePicture with the new mediaId; on "error" it closes the dialog and
     * shows a toast.
     */
    private fun uploadMedia(file: MediaInfoModel, from: String){
        showUploadingProgressBar()
        // The old value is cleared and old observers removed first because LiveData hands its
        // latest value to a new observer, so a leftover "success" or "error" from an earlier
        // upload would fire at once.
        profileViewModel.toastMessage.value = null
        profileViewModel.toastMessage.removeObservers(this)
        profileViewModel.uploadMedia(file.filePath!!, file.fileType!!)
        profileViewModel.toastMessage.observe(this, Observer {
            when(it){
                "success" -> {
                    editProfilePicture(profileViewModel.mediaId!!, from)
                }

                "error" -> {
                    // progressDialog was set by showUploadingProgressBar at the start of
                    // uploadMedia, which is why it can be asserted non-null here.
                    if (progressDialog!!.isShowing){
                        progressDialog!!.dismiss()
                    }
                    Toast.makeText(this, resources.getString(R.string.errorWhileUploadingMedia), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }


    /**
     * Each call builds a new dialog and overwrites progressDialog, so only the latest dialog can
     * be dismissed through the field.
     */
    private fun showUploadingProgressBar(){
        val view = layoutInflater.inflate(R.layout.view_progress_container, null)
        val builder = android.app.AlertDialog.Builder(this, R.style.alertDialog)
        builder.setView(view)
        progressDialog = builder.create()
        progressDialog?.window?.setGravity(Gravity.BOTTOM)
        progressDialog?.show()
    }

    /**
     * Builds the profile edit from stored profile fields plus the new media ID. It then reacts
     * once to profileEditSuccess: 1 means success, 0 means failure, and null is ignored.
     */
    private fun editProfilePicture(mediaId: String, from: String){
        Log.i("weoiorww", "main contaner "+mediaId)

             val mixPanelData = JSONObject()
            mixPanelData.put("source", Constants.AVATAR_ONBOARDING_PAGE)

        userActionViewModel.setSelectedMedia(mediaId)
        // PROFILE_NAME is asserted non-null, so it must be stored before a picture can be set; the
        // other profile fields may be null.
        val edit = EditProfile(PreferenceManager.getDefaultSharedPreferences(this)
                .getString(Constants.ACCESS_TOKEN, null), PreferenceManager.getDefaultSharedPreferences(this)
                .getString(Constants.PROFILE_NAME, null)!!, PreferenceManager.getDefaultSharedPreferences(this)
                .getString(Constants.PROFILE_ADDRESS, null), PreferenceManager
                .getDefaultSharedPreferences(this)
                .getString(Constants.PROFILE_TITLE, null), PreferenceManager
                .getDefaultSharedPreferences(this)
                .getString(Constants.PROFILE_URL, null), mediaId)


        profileViewModel.editProfile(edit)
        profileViewModel.profileEditSuccess.observe(this, Observer {
            it?.let{
                if (it == 1){
                    if (progressDialog!!.isShowing){
                        progressDialog!!.dismiss()
                    }
                    mixPanelApi?.track(Constants.AVATAR_UPDATED, mixPanelData)
                    // On success the profile is fetched again by the stored user ID, which
                    // defaults to an empty string.
                    profileViewModel.fetchUserProfile(PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.USER_ID, ""))

                    // The result is reset to null after handling so a later observer does not see
                    // this outcome again.
                    profileViewModel.profileEditSuccess.value = null

                }else if (it == 0) {
                    if (progressDialog!!.isShowing){
                        progressDialog!!.dismiss()
                    }
                    Toast.makeText(this, "error while uploading media", Toast.LENGTH_SHORT).show()
                    profileViewModel.profileEditSuccess.value = null
                }
            }
        })

    }

    /**
     * Builds upload info from a local path. For "/storage/pics/photo.jpg" the value named mimeType
     * holds the extension "jpg", fileName is "photo.jpg", and the type is always "IMAGE". A path
     * with no last segment throws at the assertion.
     */
    private fun updateMediaInfo(mediaFile: String): MediaInfoModel{
        val mimeType = MimeTypeMap.getFileExtensionFromUrl(Uri.encode(mediaFile))
        val uri = Uri.parse(mediaFile)
        val fileName = uri.lastPathSegment
        val mediaPath = File(mediaFile).absolutePath

        return MediaInfoModel(fileName!!, "IMAGE", mimeType, mediaPath)

    }

    override fun onNextButtonClicked(
        selectedImage: String?,
        listOfSelectedMedia: ArrayList<MediaInfoModel>?,
        calledFrom: String?
    ) {
        // The entry count is read once when the range is built. With 3 entries, 2 pops are queued
        // and the bottom one stays; with 0 or 1 entries nothing is popped.
        for (i in 0 until supportFragmentManager.backStackEntryCount -1){
            supportFragmentManager.popBackStack()
        }

        // Only a single selected image is uploaded here; the media list and calledFrom are not
        // used.
        if (selectedImage != null){
            uploadMedia(updateMediaInfo(selectedImage), "SetUpProfileFragment")
        }
    }

    /**
     * Goes through the superclass Back handling, which pops the top fragment or finishes the
     * activity.
     */
    override fun onCancelButtonClickedListener() {
        super.onBackPressed()
    }

    override fun onGalleryPicker(calledFrom: String?) {
        showFragment(AlbumsFragment.newInstance(calledFrom!!), "AlbumsFragment")
    }

    /**
     * Pops the album list, then reopens AddMediaFragment for the same caller. calledFrom passes
     * through unchanged and must not be null.
     */
    override fun onAlbumSelected(listOfMedia: ArrayList<ImageModel>, calledFrom: String?) {
        supportFragmentManager.popBackStack()
        var calledFromFragmentPage = calledFrom
        when(calledFromFragmentPage){
            "SetUpProfileFragment" -> {
                calledFromFragmentPage = "SetUpProfileFragment"
            }
        }
        showFragment(AddMediaFragment.newInstance(calledFromFragmentPage!!), "AddMediaFragment")
    }

    override fun addFragmentOnResume() {
    }

    override fun albumFragmentOnResume() {
    }
}
