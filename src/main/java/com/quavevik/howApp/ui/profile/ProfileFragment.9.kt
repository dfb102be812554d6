package com.quavevik.howApp.ui.profile

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.InstaGetTokenModel
import com.quavevik.howApp.entity.Lesson
import com.quavevik.howApp.extensions.updateMediaInfo
import com.quavevik.howApp.ui.postsFromFollowedUser.PostFromFollowedUserAdapter
import com.quavevik.howApp.utils.AuthenticationListener
import com.quavevik.howApp.utils.Constants
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient
import dagger.android.support.DaggerFragment
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

class ProfileFragment : DaggerFragment(), LessonPlanAdapter.OnLessonPlanItemCallbacks,
    ProfileActivityAdapter.PostItemsCallbacks, DraftActivityAdapter.DraftItemCallbacks,
    PostFromFollowedUserAdapter.OnItemCallbacks, AuthenticationListener {

    var photoURI: Uri? = null

    /**
     * Returns null when the file cannot be created, and saveImage then skips writing.
     */
    private fun createImageFile(): File? {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        return try {
            // If this is null, createTempFile falls back to the system temp directory.
            val storageDir: File? =
                lifecycleActivity!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // createTempFile inserts random digits between prefix and suffix, giving
            // JPEG_yyyyMMdd_HHmmss_<digits>.jpg, so two saves in the same second get different
            // files.
            File.createTempFile(
                imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
            )
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    private var profilePicture: String? = null

    @Inject
    lateinit var profileViewModel: ProfileViewModel
    private var userId: String? = null
    private var client: TwitterAuthClient? = null
    private var calledFrom: String? = null
    private var code: String? = null
    private var token: String? = null
    var instaProfileSynced: Boolean = false
    var instaProfileName: String? = null
    var twitterProfileName: String? = null
    var twitterProfileSynced: Boolean = false

    /**
     * Opens a network stream, so it must not be called on the main thread. Any failure is logged
     * and the method returns null. A decoded bitmap is still returned even if saving fails,
     * because saveImage catches its own exceptions.
     */
    fun downloadImageBitmap(sUrl: String?): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // Download Image from URL
            val input = URL(sUrl).openStream()
            // Decode Bitmap
            bitmap = BitmapFactory.decodeStream(input)
            input.close()
            saveImage(bitmap)
        } catch (e: Exception) {
            Log.d("weoiowe", "Exception 1, Something went wrong!")
            e.printStackTrace()
        }
        return bitmap
    }

    private fun saveImage(b: Bitmap?) {
        try {
            val fileImg = createImageFile()
            if (fileImg != null) {
                val stream: OutputStream = FileOutputStream(fileImg)
                // Quality 100 is the highest JPEG quality setting, trading file size for detail.
                b?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                stream.close()

                // Runs on the main thread because this method can be reached from the download in
                // downloadImageBitmap, which has to run off the main thread. The URI and the view
                // updates must happen here.
                requireActivity().runOnUiThread {
                    // The authority must match a FileProvider declared by the app, and the file
                    // must sit under one of its configured paths. Otherwise getUriForFile throws
                    // IllegalArgumentException, which the outer catch logs.
                    photoURI = FileProvider.getUriForFile(
                        lifecycleActivity!!,
                        "com.quavevik.howApp.fileprovider",
                        fileImg
                    )

                    requireView().findViewById<CircleImageView>(R.id.profile_image)
                        .setImageBitmap(loadImageBitmap(fileImg.toString()))
                    // getExternalFilesDir returns null when external storage is unavailable. In
                    // that case nothing is uploaded.
                    val externalFilesDir =
                        lifecycleActivity!!.getExternalFilesDir("${Environment.DIRECTORY_PICTURES}/${photoURI?.lastPathSegment}")
                    if (externalFilesDir != null) uploadMedia(updateMediaInfo(externalFilesDir.absolutePath))
                }
            }
        } catch (e: Exception) {
            Log.d("saveImage", "Exception 2, Something went wrong!")
            e.printStackTrace()
        }
    }

    private fun loadImageBitmap(imageName: String?): Bitmap? {
        var bitmap: Bitmap? = null
        var fiStream: FileInputStream?
        try {
            fiStream = FileInputStream(imageName)
            bitmap = BitmapFactory.decodeStream(fiStream)
            fiStream.close()
        } catch (e: Exception) {
            Log.d("saveImage", "Exception 3, Something went wrong!")
            e.printStackTrace()
        }
        return bitmap
    }

    override fun onTokenReceived(auth_token: String?) {
        // A null token is ignored, so any earlier token is kept.
        if (auth_token == null) return
        this.token = auth_token
        Log.i("weiurwiw", "Token received")
    }

    override fun onCodeReceived(code: String?) {
        if (code == null) return
        this.code = code
        InstaGetTokenModel(code)
        requireView().findViewById<ProgressBar>(R.id.fragment_profile_share_progress_bar).visibility =
            View.VISIBLE
        profileViewModel.getInstaToken(
            Constants.INSTA_CLIENT_ID,
            Constants.INSTA_SECRET,
            Constants.GRANT_TYPE,
            Constants.redirect_url,
            code
        )

        // Each step in the chain starts the next one: the code is exchanged for a token, the token
        // fetches the profile, and the profile yields the user name.
        profileViewModel.conentFromInsta.observe(this, Observer {
            it?.let {
                profileViewModel.getInstaProfile(it)
            }
        })

        // Stores the synced flag and name in preferences as well as in fields, so they survive
        // beyond this fragment instance.
        profileViewModel.instaUserName.observe(this, Observer { userName ->
            userName?.let {
                requireView().findViewById<ProgressBar>(R.id.fragment_profile_share_progress_bar).visibility =
                    View.GONE
                requireView()
                    .findViewById<TextView>(R.id.fragment_profile_add_instagram_text_view).text =
                    it
                instaProfileName = it
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                    lifecycleActivity!!
                )
                val editor = sharedPreferences.edit()
                editor.putBoolean(Constants.INSTA_SYNCED, true)
                editor.putString(Constants.INSTA_USER_NAME, it)
                editor.apply()
                startMixPanel("instaSynced", null, null, null, null, null, null)
                instaProfileSynced = true
                profileViewModel.addUsername(Constants.TYPE_INSTA, null, it)
            }
        })
        Log.i("weiurwiw", "Code received")
    }

    fun getTwitterSession(): TwitterSession? {
        val twitterSession = TwitterCore.getInstance().sessionManager.activeSession
        Log.i("weiurwiw", "$twitterSession $client")
        return twitterSession
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The Twitter client finishes its login only after it receives this result. It is null
        // when no Twitter login has been started.
        client?.onActivityResult(requestCode, resultCode, data)
    }

    fun fetchTwitterName(twitterSession: TwitterSession?) {
        // Precondition: client must already be set, or this throws.
        client!!.requestEmail(twitterSession, object : Callback<String>() {
            override fun success(result: Result<String>) {
                // The shown name comes from the session, not from the callback result.
                twitterProfileName = twitterSession?.userName
                // Sends the name to the backend only on the first success for this fragment
                // instance. The flag is set right after, so repeat calls skip it.
                if (!twitterProfileSynced) {
                    profileViewModel.addUsername(Constants.TYPE_TWITTER, twitterProfileName, null)
                }
                twitterProfileSynced = true
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                    lifecycleActivity!!
                )
                val editor = sharedPreferences.edit()
                editor.putBoolean(Constants.TWITTER_SYNCED, true)
                editor.putString(Constants.TWITTER_USER_NAME, twitterProfileName)
                editor.apply()

                startMixPanel("twitterSynced", null, null, null, null, null, null)
                requireView()
                    .findViewById<TextView>(R.id.fragment_profile_add_twitter_text_view).text =
                    """
                        $twitterProfileName
                        """.trimIndent()
            }

            override fun failure(exception: TwitterException) {
                Toast.makeText(
                    context!!,
                    "Failed to authenticate. Please try again.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    private fun openInstagramAccount(name: String) {
        startMixPanel("instaProfileClicked", null, null, null, null, null, name)
        // The _u path asks the Instagram app to open the profile. If no activity can handle it,
        // the web URL is used instead.
        val appUrl = "https://instagram.com/_u/$name"
        val webUrl = "https://instagram.com/$name"
        try {
            val appIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(appUrl)
            )
            startActivity(appIntent)
        } catch (ex: java.lang.Exception) {
            val webIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(webUrl)
            )
            startActivity(webIntent)
        }
    }

    fun openTwitterAccount(name: String) {
        startMixPanel("twitterProfileClicked", null, null, null, null, null, name)
        try {
            // Throws NameNotFoundException when the Twitter app is not installed, which sends the
            // user to the web profile instead.
            context!!.packageManager.getPackageInfo("com.twitter.android", 0)

            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("twitter://user?screen_name=$name")
                )
            )
        } catch (e: Exception) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://twitter.com/#!/$name")
                )
            )
        }
    }

    interface NavigationInterface {
        fun buyCoinsClicked()
        fun onFollowingClicked(from: String, otherUserId: String)
        fun onUserClicked(userId: String)
        fun onBecomeVipClicked()
        fun onEditProfileButtonClicked()
        fun onNotificationClicked()
        fun onSettingsClicked()
        fun onMessageSend(userId: String?)
        fun profileFragmentOnResume()
        fun playMediaFullScreen(mediaUri: Uri?)
        fun onCreateYourActivityClicked()
        fun onPostEditClicked(quickPost: Boolean)
        fun onUploadPhotoClicked(calledFrom: String)
        fun onLessonPlanItemClicked(name: String, id: String, listOfLesson: List<Lesson>?)
        fun onPostClicked(postId: String, source: String)
        fun onMessageClicked()
        fun onFindFriendsClicked()
        fun onOnBoardingTourClicked()
    }

    companion object {
        /**
         * Arguments for the user's own profile: where it was opened from and an optional picture.
         */
        fun newInstance(profilePicture: String?, calledFrom: String): ProfileFragment {
            val profileFragment = ProfileFragment()
            val bundle = Bundle()
            bundle.putString("called_from", calledFrom)
            bundle.putString("profile_picture", profilePicture)
            profileFragment.arguments = bundle
            return profileFragment
        }

        /**
         * Arguments for viewing another user's profile, keyed by "other_user".
         */
        fun newInstance(userId: String): ProfileFragment {
            val profileFragment = ProfileFragment()
            val bundle = Bundle()
            bundle.putString("other_user", userId)
            profileFragment.arguments = bundle
            return profileFragment
        }
    }
}
