/*
 * Drives a login screen that signs a user in with email and password, Facebook, Google (backed by
 * Firebase) or WeChat, and then hosts the onboarding and avatar-upload fragments in one container
 * frame. Each login path ends in handleManualLogin or handleSocialLogin, which hand a request
 * model to LoginViewModel and attach a fresh observer to its toast message LiveData. Third-party
 * results come back by different routes: Facebook and Google through onActivityResult, and WeChat
 * through a broadcast caught by the receiver field. Helper methods subscribe Firebase Messaging
 * topics, register the FCM token and set Mixpanel super properties from values stored in default
 * shared preferences. Fragment navigation callbacks add fragments on a back stack, and
 * onBackPressed restores the hidden login views as entries are popped.
 */
package com.quavevik.howApp.ui.login

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.preference.PreferenceManager
import android.text.InputType
import android.util.Log
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.quavevik.howApp.R
import com.quavevik.howApp.base.NetworkObservingBaseActivity
import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.EditProfile
import com.quavevik.howApp.entity.FcmTokenRegisterModel
import com.quavevik.howApp.entity.IconData
import com.quavevik.howApp.entity.ImageModel
import com.quavevik.howApp.entity.LoginRequestModel
import com.quavevik.howApp.entity.MediaInfoModel
import com.quavevik.howApp.entity.SocialLoginRequestModel
import com.quavevik.howApp.ui.addMedia.AddMediaFragment
import com.quavevik.howApp.ui.addMedia.albums.AlbumsFragment
import com.quavevik.howApp.ui.forgotPassword.ForgotPasswordFragment
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel
import com.quavevik.howApp.ui.profile.ProfileViewModel
import com.quavevik.howApp.ui.register.RegisterViewModel
import com.quavevik.howApp.ui.welcome.ConnectToFriendsFragment
import com.quavevik.howApp.ui.welcome.FragmentOnBoardingFollow
import com.quavevik.howApp.ui.welcome.SetUpProfileFragment
import com.quavevik.howApp.ui.welcome.SyncContactFragment
import com.quavevik.howApp.ui.welcome.WelcomeFragment
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.facebook.CallbackManager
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
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.google.firebase.messaging.FirebaseMessaging
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import org.json.JSONObject

import timber.log.Timber

/* Screen will be used for the following actions:*/
/*1. Manual login*/
/*2. Social login*/
/*3. Navigate to forget password screen */


class LoginActivity : NetworkObservingBaseActivity(),
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    SyncContactFragment.NavigationInterface,
    ConnectToFriendsFragment.NavigationInterface,
    WelcomeFragment.NavigationInterface,
    FragmentOnBoardingFollow.NavigationInterface,
    SetUpProfileFragment.NavigationInterface,
    AddMediaFragment.NavigationInterface,
    AlbumsFragment.NavigationCallbacks {

    /**
     * Injected view model whose manualLogin and socialLogin calls start the backend login, and
     * whose toast message LiveData is observed after each call.
     */
    @Inject
    lateinit var loginViewModel: LoginViewModel

    /**
     * Injected view model used only by getFcmToken to send the user id and FCM token pair to the
     * backend.
     */
    @Inject
    lateinit var registerViewModel: RegisterViewModel

    /**
     * Injected view model read by setSuperPropertiesForMixPanel for the age_group property.
     */
    @Inject
    lateinit var routineViewModel: RoutineViewModel
    /**
     * Request code passed to startActivityForResult for the Google sign-in intent and matched
     * again in onActivityResult to pick out that result.
     */
    private var RC_SIGN_IN = 8888
    /**
     * Set in initializeGoogleLogin before the sign-in intent starts, so it is non-null by the time
     * firebaseAuthWithGoogle runs.
     */
    private var mAuth: FirebaseAuth? = null
    internal lateinit var mGoogleApiClient: GoogleApiClient
    private lateinit var callbackManager: CallbackManager
    private var api: IWXAPI? = null
    /**
     * Receives the in-app broadcast registered in onCreate and forwards any non-null intent to
     * handleBroadCast, which continues a WeChat login.
     */
    val receiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                handleBroadCast(intent)
            }
        }

    }
    /**
     * Set only when the Facebook button is tapped; onActivityResult uses it to decide whether
     * callbackManager exists and should get the result.
     */
    private var isFacebookLogin: Boolean = false
    private var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Read from preferences in initialize and sent unchanged with both manual and social login
     * requests; it stays null when nothing was stored.
     */
    var dynamicLinkReferId: String? = null
    /**
     * Dialog shown by showUploadingProgressBar and dismissed by the upload and profile-edit
     * observers; those observers assume it was created first.
     */
    private var progressDialog: AlertDialog? = null
    @Inject
    lateinit var profileViewModel: ProfileViewModel
    var builder: AlertDialog.Builder? = null
    var alert11: AlertDialog? = null
    var dialoglayout: View? = null
    /**
     * Set only by getFcmToken's success callback; subscribeToAllCategories does nothing while it
     * is null or empty, so the token must arrive first.
     */
    var token: String? = null
    /**
     * Obtained in onResume and used with null-safe calls, so Mixpanel work before onResume is
     * silently skipped.
     */
    var mixPanelApi: MixpanelAPI? = null
    /**
     * Activity-scoped view model fetched in onCreate; editProfilePicture pushes the uploaded media
     * id into it.
     */
    lateinit var userActionViewModel: UserActionViewModel

    /**
     * Stores the language code, then sets up the broadcast receiver and the views;
     * registerReceiver here pairs with unregisterReceiver in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Only four device languages are kept as they are; any other, for example "fr", is stored
        // as "en", so LANG_CODE always holds one of en, de, zh or pl.
        when (Locale.getDefault().language) {
            "en" -> {
                PreferenceManager.getDefaultSharedPreferences(this).edit().let {
                    it.putString(Constants.LANG_CODE, "en")
                    it.apply()
                }
            }

            "de" -> {
                PreferenceManager.getDefaultSharedPreferences(this).edit().let {
                    it.putString(Constants.LANG_CODE, "de")
                    it.apply()
                }
            }
            "zh" -> {
                PreferenceManager.getDefaultSharedPreferences(this).edit().let {
                    it.putString(Constants.LANG_CODE, "zh")
                    it.apply()
                }
            }
            "pl" -> {
                PreferenceManager.getDefaultSharedPreferences(this).edit().let {
                    it.putString(Constants.LANG_CODE, "pl")
                    it.apply()
                }
            }
            else -> {
                PreferenceManager.getDefaultSharedPreferences(this).edit().let {
                    it.putString(Constants.LANG_CODE, "en")
                    it.apply()
                }
            }
        }
        userActionViewModel =
            ViewModelProviders.of(this).get(UserActionViewModel::class.java)!!
        registerReceiver()
        initialize()
    }

    /**
     * The receiver is removed before the base class tears down so that no WeChat broadcast reaches
     * an activity being destroyed.
     */
    override fun onDestroy() {
        unregisterReceiver()
        super.onDestroy()
    }

    /**
     * RECEIVER_NOT_EXPORTED keeps other apps from delivering WECHAT_RESULT_AUTH broadcasts to this
     * receiver.
     */
    private fun registerReceiver(){
        registerReceiver(
            receiver,
            IntentFilter(Constants.WECHAT_RESULT_AUTH),
            Context.RECEIVER_NOT_EXPORTED
        )
    }

    private fun unregisterReceiver(){
        // The framework throws IllegalArgumentException when the receiver is not registered; that
        // exception and any other are swallowed so onDestroy always reaches super.onDestroy.
        try {
            unregisterReceiver(receiver)
        }catch (e : Exception){}
    }

    /**
     * Fetches the Firebase instance ID asynchronously, and on success stores the token both in the
     * token field and in preferences before registering it with the backend. A failed task is only
     * logged and leaves token unchanged.
     */
    internal fun getFcmToken() {
        val instanceId = FirebaseInstanceId.getInstance()
        instanceId.instanceId
            .addOnCompleteListener(object : OnCompleteListener<InstanceIdResult> {
                override fun onComplete(task: Task<InstanceIdResult>) {
                    if (!task.isSuccessful) {
                        Log.i("FCMSERVICE", "getInstanceId failed", task.exception)
                        return
                    }

                    token = task.result?.token
                    PreferenceManager.getDefaultSharedPreferences(this@LoginActivity).edit().let {
                        it.putString(Constants.FCM_TOKEN, token)
                        it.apply()
                    }
                    // The request is built from values read back out of preferences, so the user
                    // id is null unless USER_ID was stored before this callback runs.
                    registerViewModel.registerFcmToken(
                        FcmTokenRegisterModel(
                            PreferenceManager.getDefaultSharedPreferences(this@LoginActivity)
                                .getString(Constants.USER_ID, null),
                            PreferenceManager.getDefaultSharedPreferences(this@LoginActivity)
                                .getString(Constants.FCM_TOKEN, null)
                        )
                    )

                }
            })
    }


    /**
     * Turns a WeChat result broadcast into a social login. openID is used as both client id and
     * provider id, accessToken as the id token, and an empty email and FCM id are sent. A
     * broadcast without a nickname is ignored.
     */
    private fun handleBroadCast(from : Intent){
        val accessToken = from.getStringExtra("accessToken")
        val openId = from.getStringExtra("openID")
        val userName = from.getStringExtra("nickname")
        if (userName != null) {
            handleSocialLogin(openId!!, "", "", accessToken!!, userName, "wechat", openId)
        }
    }

    /**
     * timeEvent starts a Mixpanel timer for LOGIN_PAGE; the matching track in onPause records the
     * event with the time spent on this screen.
     */
    override fun onResume() {
        super.onResume()
        mixPanelApi =
            MixpanelAPI.getInstance(this, Constants.MIXPANEL_TOKEN)
        Log.i("sdjsfss", "login page start")
        mixPanelApi?.timeEvent(Constants.LOGIN_PAGE)
    }

    /**
     * Configures the email and password fields, picks the guest or normal toolbar, and wires every
     * button to its login or navigation handler.
     */
    private fun initialize() {
        findViewById<EditText>(R.id.activity_login_email_editText)
            .setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        findViewById<EditText>(R.id.activity_login_email_editText).imeOptions =
            EditorInfo.IME_ACTION_NEXT
        findViewById<EditText>(R.id.activity_login_password_editText)
            .setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        findViewById<EditText>(R.id.activity_login_password_editText).imeOptions =
            EditorInfo.IME_ACTION_DONE
        findViewById<EditText>(R.id.activity_login_password_editText).setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // hide your keyboard here!!!
                    hideSoftKeyboard(this@LoginActivity)
                }
                // Returning false leaves the Done action to the default editor handling after the
                // keyboard is hidden.
                return false
            }

        })

        val cameFromSplashActivity = intent.getBooleanExtra("FROM_SPLASH_ACTIVITY", false)

        dynamicLinkReferId =
            PreferenceManager.getDefaultSharedPreferences(this).getString(
                Constants.DYNAMIC_LINK_REFER_ID,
                null
            )

        // Guest mode applies only when no login type was ever stored and the activity was not
        // opened from the splash screen; it swaps in the guest toolbar with its own close button.
        if (PreferenceManager.getDefaultSharedPreferences(this)
                .getString(Constants.USER_LOGIN_TYPE, null) == null && !cameFromSplashActivity
        ) {
            findViewById<LinearLayout>(R.id.fragment_content_details_toolbar).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.toolbar_layout_for_guest).visibility = View.VISIBLE
            findViewById<TextView>(R.id.activity_login_header).visibility = View.GONE
            findViewById<ImageView>(R.id.activity_login_guest_close_image_view).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        onBackPressed()
                    }

                }
            )

        } else {
            findViewById<LinearLayout>(R.id.fragment_content_details_toolbar).visibility =
                View.VISIBLE
            findViewById<ConstraintLayout>(R.id.toolbar_layout_for_guest).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.toolbar_layout_for_guest).visibility = View.GONE


        }
        findViewById<TextView>(R.id.txtSocialLoginHeader).text = getString(R.string.login_social_header)
        findViewById<ImageView>(R.id.activity_login_back_image_view).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    onBackPressed()
                }

            }
        )
        findViewById<Button>(R.id.view_social_login_facebook_button).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                initializeFacebookLogin()
            }

        })
        findViewById<Button>(R.id.view_social_login_google_button).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                initializeGoogleLogin()
            }

        })
        findViewById<Button>(R.id.view_social_login_wechat_button).setOnClickListener(object :
            View.OnClickListener{
            override fun onClick(view: View?) {
                intializeWechatLogin()
            }

        })
        // The forgot-password fragment is added over the hidden scroll view and toolbar and put on
        // the back stack; onBackPressed makes both visible again when it is popped.
        findViewById<TextView>(R.id.activity_login_forgot_password_text_view).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    findViewById<ScrollView>(R.id.scrollView).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.fragment_content_details_toolbar).visibility = View.GONE
                    supportFragmentManager
                        .beginTransaction()
                        .add(
                            R.id.activity_login_container_frame_layout,
                            ForgotPasswordFragment.newInstance(),
                            "ForgotPasswordFragment"
                        )
                        .addToBackStack("ForgotPasswordFragment")
                        .commit()
                }

            }
        )

        findViewById<Button>(R.id.activity_login_button).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    initializeManualLogin()
                }

            }
        )
    }

    /**
     * Checks run in a fixed order and show the first failure only: an empty email, then a pattern
     * mismatch (for example "a@b" fails because Patterns.EMAIL_ADDRESS needs a dotted domain),
     * then an empty password. The password is checked for emptiness only.
     */
    private fun initializeManualLogin() {
        hideSoftKeyboard(this)
        val email = findViewById<EditText>(R.id.activity_login_email_editText).text.toString()
        val password = findViewById<EditText>(R.id.activity_login_password_editText).text.toString()
        if (email.isEmpty()) {
            Snackbar.make(
                findViewById<View>(R.id.activity_login_root_layout),
                "Empty email address",
                Snackbar.LENGTH_LONG
            ).show()
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Snackbar.make(
                findViewById<View>(R.id.activity_login_root_layout),
                "Please entry a valid email address",
                Snackbar.LENGTH_LONG
            ).show()
        } else if (password.isEmpty()) {
            Snackbar.make(
                findViewById<View>(R.id.activity_login_root_layout),
                "Empty password",
                Snackbar.LENGTH_LONG
            ).show()
        } else {
            // Manual logins send LOGIN_MANUAL as the login type and an empty FCM id.
            handleManualLogin(email, password, Constants.LOGIN_MANUAL, "")
        }
    }

    private fun intializeWechatLogin() {
        val isWechatInstalled : Boolean = !(api?.isWXAppInstalled != null) || api?.isWXAppInstalled!!
        if (!isWechatInstalled) {
            val toast = Toast.makeText(
                this, R.string.wechatNotInstalled
                , Toast.LENGTH_SHORT
            )
            toast.show()
            return
        }

        // The WeChat API object is created and registered on each tap. sendReq returns no login
        // result here; the login continues only when a broadcast matching the receiver's filter
        // delivers the token and nickname.
        api= WXAPIFactory.createWXAPI(this, Constants.APP_ID, false)
        api?.registerApp(Constants.APP_ID)
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state="com.quavevik.howApp"
        api?.sendReq(req)
    }

    /**
     * Starts the Facebook login, then creates callbackManager and registers FacebookLoginCallback
     * before the result can arrive in onActivityResult. Setting isFacebookLogin first lets
     * onActivityResult know the lateinit callbackManager has been assigned.
     */
    private fun initializeFacebookLogin() {
        isFacebookLogin = true
        LoginManager.getInstance()
            .logInWithReadPermissions(this@LoginActivity, Arrays.asList("public_profile", "email"))
        callbackManager =
            CallbackManager.Factory.create()
        LoginManager.getInstance()
            .registerCallback(callbackManager,
                FacebookLoginCallback(this@LoginActivity)
            )
    }

    /**
     * Builds Google sign-in options that request an ID token for the web client id and the email,
     * then launches the sign-in intent with RC_SIGN_IN. mAuth is assigned here for later use by
     * firebaseAuthWithGoogle.
     */
    private fun initializeGoogleLogin() {
        mAuth = FirebaseAuth.getInstance()
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(this.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        // The client is built only once per activity instance, and the sign-in intent is launched
        // on every tap. enableAutoManage ties the client to this activity's lifecycle.
        if (!this::mGoogleApiClient.isInitialized) {
            mGoogleApiClient = GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addOnConnectionFailedListener(this)
                .addConnectionCallbacks(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build()
            mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
            mGoogleApiClient.connect()
        }
        val signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient)
        startActivityForResult(signInIntent, RC_SIGN_IN)

    }

    /**
     * Handles results for both Facebook and Google. The Facebook result goes to callbackManager
     * only when that flow was started, because callbackManager is lateinit. The Google branch is
     * chosen by request code alone.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (isFacebookLogin) {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)

            if (requestCode == RC_SIGN_IN) {
                val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
                if (result.isSuccess) {
                    // Google Sign In was successful, authenticate with Firebase
                    val account = GoogleSignIn.getSignedInAccountFromIntent(data)
                    try {
                        val googleAccount = account.getResult(ApiException::class.java)

                        val userName = googleAccount!!.email
                        val firstName = googleAccount.displayName
                        val clientId = googleAccount.id
                        val userAvatar = googleAccount.photoUrl
                        // The avatar URL is stored before the backend login starts; a Google
                        // account without a photo stores null under PROFILE_PICTURE.
                        PreferenceManager.getDefaultSharedPreferences(this).edit()
                            .putString(Constants.PROFILE_PICTURE, userAvatar?.toString()).apply()
                        // The backend social login is started before Firebase sign-in, and both
                        // use the same idToken. A missing display name is sent as "". A null email,
                        // idToken or id throws a NullPointerException here, which is caught below.
                        handleSocialLogin(this.getString(R.string.default_web_client_id),
                            userName!!,
                            "",
                            googleAccount.idToken!!,
                            firstName ?: "",
                            "google", clientId!!)
                        firebaseAuthWithGoogle(googleAccount)

                    } catch (e: ApiException) {
                        // The ApiException status code indicates the detailed failure reason.
                        val toast = Toast.makeText(
                            this, R.string.errorWhileLogin
                            , Toast.LENGTH_SHORT
                        )
                        toast.show()
                        // Any failure in the Google path closes the login screen after the toast
                        // instead of leaving it open.
                        finish()
                    } catch (e: NullPointerException) {
                        Toast.makeText(this, R.string.errorWhileLogin, Toast.LENGTH_SHORT).show()
                        finish()
                    }
                } else {
                    val toast = Toast.makeText(
                        this, R.string.unsuccessfulSignin
                        , Toast.LENGTH_SHORT
                    )
                    toast.show()
                    finish()
                }

            }

    }

    /**
     * Exchanges the Google ID token for a Firebase credential and signs in to Firebase. Only
     * success is acted on, and it just logs the user's name and email; a failed sign-in has no
     * effect on the backend login already started.
     */
    private fun firebaseAuthWithGoogle(googleAccount: GoogleSignInAccount) {
        val credential = GoogleAuthProvider.getCredential(googleAccount.idToken, null)
        mAuth!!.signInWithCredential(credential)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // Sign in success, log the signed-in user's information
                    val user = mAuth!!.currentUser
                    Timber.i(user!!.displayName + " " + user.email)


                }
            }
    }

    /**
     * Shows the progress overlay and sends a LoginRequestModel with an empty third field and the
     * default language, then observes the outcome through the toast message LiveData.
     */
    private fun handleManualLogin(
        email: String,
        password: String,
        loginType: String,
        fcmId: String
    ) {
        findViewById<View>(R.id.loginProgressContainer).visibility = View.VISIBLE
        Timber.i("login info \n $email $loginType ")
        loginViewModel.manualLogin(
            LoginRequestModel(
                loginType,
                email,
                "",
                Constants.DEFAULT_LANGUAGE,
                password,
                dynamicLinkReferId
            )
        )
        // Removing earlier observers first keeps repeated login taps from stacking several
        // ManualLoginObserver instances on the same LiveData.
        loginViewModel.getToastMessage().removeObservers(this)
        loginViewModel.getToastMessage().observe(this, ManualLoginObserver(this))
    }


    /**
     * Fetches and decodes each icon's thumbnail over HTTPS and returns a copy of every IconData
     * whose fetch succeeded. An IOException on one icon only logs and skips it, so the result can
     * be shorter than src; a null src gives an empty list.
     */
    private fun getBitmapForImage(src: List<IconData>?): List<IconData> {
        val imageList = ArrayList<ByteArray>()
        val listOfData = ArrayList<IconData>()
        if (src != null) {
            for (icon in src) {
                try {
                    Log.i("dlkjlsf", "url $icon")
                    val builder = Uri.Builder()
                    builder.scheme("https")
                        .authority("media.example")
                        .appendPath("thumbnail")
                        .appendPath(icon.media)
                    val url = URL(builder.build().toString())
                    val connection: HttpURLConnection = url.openConnection() as HttpURLConnection
                    connection.doInput = true
                    connection.connect()
                    val input: InputStream = connection.inputStream
                    val myBitmap = BitmapFactory.decodeStream(input)
                    val byteStream = ByteArrayOutputStream()
                    myBitmap.compress(Bitmap.CompressFormat.PNG, 0, byteStream)
                    val byteArray: ByteArray = byteStream.toByteArray()
                    listOfData.add(IconData(icon.iconId, icon.media, iconV = icon.iconV))

                } catch (e: IOException) {
                    Log.i("dlkjlsf", "${imageList.size} exception ${e.message}")
                }
            }
        }
        return listOfData
    }


    /* Function will be invoked to subscribe to user own id */
    internal fun subscribeToOwnId() {
        // Requires USER_ID to be stored already, since the non-null assertion throws otherwise.
        // For user id "42" it subscribes to the topics "42" and "42S".
        val userId = PreferenceManager.getDefaultSharedPreferences(this)
            .getString(Constants.USER_ID, null)!!
        FirebaseMessaging.getInstance().subscribeToTopic(userId)
        FirebaseMessaging.getInstance().subscribeToTopic("${userId}S")
    }

    /* Function will be invoked to subscribe to user followed id */
    internal fun subscribeToOtherUser(allFollowedId: List<String>) {
        // Each followed id gets a topic with a "P" suffix, for example "abc" becomes "abcP"; an
        // empty list subscribes to nothing.
        allFollowedId.forEach { id ->
            val followUserId = "${id}P"
            FirebaseMessaging.getInstance().subscribeToTopic(followUserId)
        }
    }

    /*Function will be invoked too subscribe to all category */
    internal fun subscribeToAllCategories(listOfCategories: List<CategoriesModel>) {
        // Without an FCM token from getFcmToken no category topics are subscribed and
        // IS_CATEGORIES_SUBSCRIBED is not set.
        if (token.isNullOrEmpty()) {
            return
        }
        listOfCategories.forEach { categoriesModel ->
            FirebaseMessaging.getInstance().subscribeToTopic(categoriesModel._id)
                .addOnSuccessListener(object : OnSuccessListener<Void> {
                    // Each successful subscription writes true, so the flag becomes true as soon
                    // as any one category subscribes, even if others fail.
                    override fun onSuccess(p0: Void?) {
                        PreferenceManager.getDefaultSharedPreferences(this@LoginActivity).edit().let {
                            it.putBoolean(
                                Constants.IS_CATEGORIES_SUBSCRIBED, true
                            )
                            it.apply()
                        }
                    }

                })
        }

    }

    /* Will be used to login to how application using social login method */
    internal fun handleSocialLogin(
        clientId: String,
        email: String,
        fcmId: String,
        idToken: String,
        name: String,
        provider: String,
        providerId: String
    ) {
        // Shows the progress overlay and sends a SocialLoginRequestModel tagged LOGIN_SOCIAL, with
        // the provider name ("google" or "wechat" in this class) and the referral id. The Google
        // and WeChat paths both end here.
        findViewById<View>(R.id.loginProgressContainer).visibility = View.VISIBLE
        loginViewModel.socialLogin(
            SocialLoginRequestModel(
                clientId,
                email,
                fcmId,
                idToken,
                Constants.DEFAULT_LANGUAGE,
                name,
                provider,
                providerId,
                "",
                Constants.LOGIN_SOCIAL, "", dynamicLinkReferId
            )
        )
        // Observers are replaced for the same reason as in handleManualLogin; SocialLoginObserver
        // reacts to the outcome on this LiveData.
        loginViewModel.getToastMessage().removeObservers(this)
        loginViewModel.getToastMessage().observe(this, SocialLoginObserver(this))

    }

    override fun onConnected(p0: Bundle?) {
        mGoogleApiClient.connect()
    }



    /**
     * Runs on a background thread: each list given to execute is passed to downloadImagesToSdCard
     * in turn, and the task always returns null, so onPostExecute gets no bitmap.
     */
    private class ImageDownloadAndSave : AsyncTask<ArrayList<String>, Void, Bitmap?>() {

        @SuppressLint("SimpleDateFormat")
        override fun doInBackground(vararg params: ArrayList<String>): Bitmap? {
            params.forEach {
                Log.i("skdjfhs", "async task start ${it.size}")
                downloadImagesToSdCard(it)
            }
            return null
        }

        /**
         * The try block wraps the whole loop, so the first exception from any URL stops the
         * downloads of all later URLs in the list.
         */
        private fun downloadImagesToSdCard(downloadUrl: ArrayList<String>) {
            try {

                Log.i("skdjfhs", "download image ${downloadUrl.size} $downloadUrl")
                downloadUrl.forEach {
                    val url = URL(it)
                    val timeStamp: String =
                        SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
                    var imageFileName = "JPEG_" + timeStamp + "_"
                    var storageDir =
                        Environment.getExternalStorageDirectory()
                    var image = File.createTempFile(imageFileName, ".jpg", storageDir)
                    Log.i(
                        "skdjfhs",
                        "$imageFileName $storageDir $image"
                    )
                    if (!image.exists()) {
                        image.mkdir()
                        Log.v("", "inside mkdir")
                    }
                    Log.i("skdjfhs", "$image")
                    val file =
                        File(image, imageFileName)
                    if (file.exists()) file.delete()

                    var inputStream: InputStream? = null
                    val urlConnection =
                        url.openConnection() as HttpURLConnection
                    urlConnection.requestMethod = "GET"
                    urlConnection.connect()

                    if (urlConnection.responseCode == HttpURLConnection.HTTP_OK) {
                        inputStream = urlConnection.inputStream
                    }

                    val fileOutPut = FileOutputStream(file)

                    //needed the total size of the file to calculate the progress in percentage
                    val totalSize = urlConnection.contentLength
                    //create a buffer...
                    val tempBuffer = ByteArray(1024)
                    var bufferLength = 0
                    //variable to store total downloaded bytes
                    var downloadedSize = 0
                    // Copies the response body into the file in 1024-byte chunks until read
                    // returns -1 at the end of the stream, logging the running total against the
                    // reported content length.
                    while (inputStream?.read(tempBuffer).also {
                            bufferLength = it!!
                        }!! > 0) {
                        fileOutPut.write(tempBuffer, 0, bufferLength)
                        downloadedSize += bufferLength

                        Log.i(
                            "Progress:",
                            "downloadedSize:" + downloadedSize + "totalSize:" + totalSize
                        )
                    }

                    fileOutPut.close()
                    Log.d(
                        "test",
                        "Image Saved in sdcard.."
                    )
                }

            } catch (e: IOException) {
                Log.d(
                    "test",
                    "Image Saved in sdcard.. eror ${e.message} ${e.toString()}"
                )
                e.printStackTrace()
            } catch (e: Exception) {
                Log.d(
                    "test",
                    "Image Saved in sdcard.. error secodnd ${e.message} $e"
                )
                e.printStackTrace()
            }
        }
    }

    override fun onConnectionFailed(p0: ConnectionResult) {
    }

    /**
     * Builds one HTTPS thumbnail URL per IconData by appending its media value as the last path
     * segment. Order matches the input, and an empty list returns an empty list.
     */
    private fun createMediaFile(iconData: List<IconData>): ArrayList<String> {
        val downloadableFileUrl = ArrayList<String>()
        iconData.forEach {
            val builder = Uri.Builder()
            builder.scheme("https")
                .authority("media.example")
                .appendPath("thumbnail")
                .appendPath(it.media)
            downloadableFileUrl.add(builder.build().toString())
        }
        return downloadableFileUrl
    }

    override fun onConnectionSuspended(p0: Int) {
    }

    /**
     * Disconnects the Google client only when it was built and is connected, then tracks
     * LOGIN_PAGE to close the timer started in onResume.
     */
    override fun onPause() {
        if (this::mGoogleApiClient.isInitialized){
            if (mGoogleApiClient.isConnected) {
                mGoogleApiClient.stopAutoManage(this)
                mGoogleApiClient.disconnect()
            }

        }
        Log.i("sdjsfss", "login page end")
        mixPanelApi?.track(Constants.LOGIN_PAGE)
        super.onPause()
    }

    /**
     * With an empty back stack the activity finishes. Otherwise one entry is popped, and the login
     * scroll view and toolbar are shown again because each added fragment hides or covers them.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
        } else {
            supportFragmentManager.popBackStack()
            findViewById<ScrollView>(R.id.scrollView).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.fragment_content_details_toolbar).visibility = View.VISIBLE
        }
    }

    /**
     * Fragments are added rather than replaced and put on the back stack under their tag, so back
     * navigation removes them one at a time over the login views.
     */
    internal fun showFragment(fragment: Fragment, tag: String) {
        supportFragmentManager
            .beginTransaction()
            .add(R.id.activity_login_container_frame_layout, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    /**
     * Onboarding flow: syncing contacts leads to ConnectToFriendsFragment, while skip, a finished
     * contact sync and next all lead to WelcomeFragment.
     */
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
     * The end of onboarding opens the main screen and finishes this activity, so back does not
     * return to login.
     */
    override fun onDoneClicked() {

        startActivity(Intent(this@LoginActivity, MainContainerActivity::class.java))
        finish()
    }

    /**
     * Builds a JSON of super properties from stored user data and registers it so Mixpanel
     * attaches it to later events. When a user id exists it also identifies the people profile
     * with it.
     */
    internal fun setSuperPropertiesForMixPanel(){
        val superProperty = JSONObject()
        superProperty.put("os_version", Build.VERSION.RELEASE)
        val identifyId = PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.USER_ID, null)
        val name = PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.USER_NAME, null)
        val email = PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.USER_EMAIL, null)
        identifyId?.let { mixPanelApi?.people?.identify(it) }
        if (identifyId!=null) {
            superProperty.put("user_id", identifyId!!)
        }
        if (name!=null) {
            superProperty.put("user_name", name!!)
            mixPanelApi?.people?.set("name", name!!)
        }
        if (email!=null) {
            superProperty.put("email", email!!)
            mixPanelApi?.people?.set("email", email!!)
        }
        if (PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.USER_LOGIN_TYPE, null)!=null) {
            // For social logins the stored provider is reported instead of the type; for example
            // type "social" with provider "google" gives login_type "google".
            if (PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.USER_LOGIN_TYPE, null) == "social"){
                val provider = PreferenceManager.getDefaultSharedPreferences(this).getString(
                    Constants.USER_PROVIDER, null)
                superProperty.put("login_type", provider)
            } else {
                val loginType = PreferenceManager.getDefaultSharedPreferences(this).getString(
                    Constants.USER_LOGIN_TYPE, null)
                superProperty.put("login_type", loginType)
            }
        }
        superProperty.put("device", "Android")
        // Android's JSONObject.put drops the key when the value is null, so a null age leaves
        // age_group out, and the people profile is set only for a non-empty age.
        superProperty.put("age_group", routineViewModel.age)
        if (!routineViewModel.age.isNullOrEmpty()){
            mixPanelApi?.people?.set("age_group", routineViewModel.age!!)
        }
        // Falls back to "en" when onCreate has not yet stored a language code.
        superProperty.put("language", PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.LANG_CODE, "en"))
        Log.i("xpqoe", superProperty.toString())

        mixPanelApi?.registerSuperProperties(superProperty)
    }

    override fun onNextButtonClicked() {
        showFragment(WelcomeFragment.newInstance(), "WelcomeFragment")
    }

    override fun onProceedClicked() {
        showFragment(FragmentOnBoardingFollow.newInstance(), "FragmentOnBoardingFollow")

    }

    /**
     * The "SetUpProfileFragment" source tag travels through the media fragments and back into
     * uploadMedia.
     */
    override fun onPickFromLibrary() {
        showFragment(AddMediaFragment.newInstance("SetUpProfileFragment"), "AddMediaFragment")
    }

    /**
     * A single picked image is converted to a MediaInfoModel and uploaded straight away as the
     * profile picture.
     */
    override fun imageSelected(selectedMedia: String) {
          val updatedList = updateMediaInfo(selectedMedia)
                uploadMedia(
                    updatedList, "SetUpProfileFragment"
                )
    }

    /**
     * Shows the progress dialog, starts the upload, and observes toastMessage for "success" or
     * "error". The dialog is dismissed later, in editProfilePicture's observer on success or here
     * on error.
     */
    private fun uploadMedia(file: MediaInfoModel, from: String) {
        showUploadingProgressBar()
        // Clearing the value before observing keeps a stale "success" from an earlier upload from
        // firing the new observer at once.
        profileViewModel.toastMessage.value = null
        profileViewModel.uploadMedia(file?.filePath!!, file.fileType!!)
        profileViewModel.toastMessage.removeObservers(this)
        profileViewModel.toastMessage.observe(
            this,
            object : Observer<String> {
                override fun onChanged(toastMessage: String?) {
                    if (toastMessage != null) {
                        when (toastMessage) {
                            "success" -> {
                                // On success the mediaId set by the upload becomes the new profile
                                // picture through editProfilePicture.
                                editProfilePicture(profileViewModel!!.mediaId!!, from)
                            }
                            "error" -> {
                                if (progressDialog!!.isShowing)
                                    progressDialog!!.dismiss()
                                val toast = Toast.makeText(
                                    this@LoginActivity,
                                    resources.getString(R.string.errorWhileUploadingMedia), Toast.LENGTH_SHORT
                                )
                                toast.show()
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Creates a fresh dialog on each call and stores it in progressDialog, which the upload and
     * edit observers later dismiss.
     */
    private fun showUploadingProgressBar() {
        val inflater = this.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.view_progress_container, null)
        val dialogBuilder = AlertDialog.Builder(this, R.style.alertDialog)
        dialogBuilder.setView(dialogView)
        progressDialog = dialogBuilder.create()
        progressDialog?.show()
    }

    /**
     * Rebuilds the whole profile from stored values with the new media id and sends the edit;
     * PROFILE_NAME must already be stored, since its non-null assertion throws otherwise.
     */
    private fun editProfilePicture(mediaId: String, from: String) {
        Log.i("weoiorww", "main contaner $mediaId")
        val json = JSONObject()
        json.put("source" ,  Constants.AVATAR_ONBOARDING_PAGE)
        userActionViewModel.setSelectedMedia(mediaId)
        val accessToken = PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.ACCESS_TOKEN, null)
        val name = PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.PROFILE_NAME, null)!!
        val address = PreferenceManager.getDefaultSharedPreferences(this).getString(
            Constants.PROFILE_ADDRESS, null)
        val title = PreferenceManager.getDefaultSharedPreferences(this).getString(
            Constants.PROFILE_TITLE, null)
        val url = PreferenceManager.getDefaultSharedPreferences(this).getString(
            Constants.PROFILE_URL, null)
        val profile =
            EditProfile(accessToken, name, address, title, url, mediaId)
        profileViewModel.editProfile(profile)
        profileViewModel.profileEditSuccess.removeObservers(this)
        profileViewModel.profileEditSuccess.observe(
            this,
            object : Observer<Int> {

                override fun onChanged(profileEditSuccess: Int?) {
                    // 1 means the edit succeeded: the dialog is closed, the avatar update is
                    // tracked with the onboarding source, and the profile is fetched again.
                    if (profileEditSuccess == 1) {
                        if (progressDialog!!.isShowing)
                            progressDialog!!.dismiss()


                        Log.i("weoiuwo", "${Constants.AVATAR_UPDATED} ${json.toString()}")
                        mixPanelApi?.track(Constants.AVATAR_UPDATED, json)

                        profileViewModel.fetchUserProfile(
                            PreferenceManager.getDefaultSharedPreferences(this@LoginActivity)
                                .getString(Constants.USER_ID, "")
                        )

                        // Resetting the value to null keeps the next observer from replaying this
                        // success.
                        profileViewModel.profileEditSuccess.value = null
                    } else if (profileEditSuccess == 0) {
                        if (progressDialog!!.isShowing)
                            progressDialog!!.dismiss()
                        val toast = Toast.makeText(
                            this@LoginActivity,
                            "error while uploading media", Toast.LENGTH_SHORT
                        )
                        toast.show()
                    }
                }
            }
        )

    }

    /**
     * Derives the upload fields from a file path. For "/storage/x/pic.jpg" the extension is "jpg",
     * the media id is the last segment "pic.jpg", the type is always "IMAGE" and the path is made
     * absolute.
     */
    private fun updateMediaInfo(mediaFile: String): MediaInfoModel {
        val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.encode(mediaFile))
        val unCodedMediaUri = Uri.parse(mediaFile)
        val mediaId = unCodedMediaUri.lastPathSegment
        return MediaInfoModel(
            mediaId!!,
            "IMAGE",
            extension,
            File(mediaFile).absolutePath
        )
    }


    /**
     * Pops every back stack entry except the bottom one, for example three pops when four entries
     * exist, then uploads the chosen image if there is one.
     */
    override fun onNextButtonClicked(
        selectedImage: String?,
        listOfSelectedMedia: ArrayList<MediaInfoModel>?,
        calledFrom: String?
    ) {
        val previousBackStackeCount = supportFragmentManager.backStackEntryCount - 1
        for (i in 0 until previousBackStackeCount) {
            supportFragmentManager.popBackStack()
        }
        selectedImage?.let { mediaFile ->


            val updatedList = updateMediaInfo(mediaFile)
                uploadMedia(
                    updatedList, "SetUpProfileFragment"
                )
        }

    }

    /**
     * Goes straight to the framework's back handling, so the view restoring in the overridden
     * onBackPressed is skipped.
     */
    override fun onCancelButtonClickedListener() {
        super.onBackPressed()
    }

    /**
     * calledFrom is asserted non-null and passed on so the album screen can report back to the
     * same source.
     */
    override fun onGalleryPicker(calledFrom: String?) {
        showFragment(AlbumsFragment.newInstance(calledFrom!!), "AlbumsFragment")
    }

    /**
     * The album screen is popped before AddMediaFragment is shown again with the same source tag.
     */
    override fun onAlbumSelected(listOfMedia: ArrayList<ImageModel>, calledFrom: String?) {
        supportFragmentManager.popBackStack()
        showFragment(AddMediaFragment.newInstance(calledFrom!!), "AddMediaFragment")
    }

    override fun addFragmentOnResume() {
    }

    override fun albumFragmentOnResume() {
    }

    override fun onPermissionDenied(isPermissionDenied: Boolean) {
    }
}
