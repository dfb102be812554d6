/*
 * Builds the welcome profile-setup screen. It shows the user's name and a provider profile
 * picture: a Facebook picture URI, or a stored Google URL, is downloaded on a background thread,
 * saved as a JPEG in the app's external pictures folder and shown. The user can instead pick a
 * library item through the host, which arrives on the shared UserActionViewModel, or take a camera
 * photo, whose path is handed to the host. On proceed, a downloaded provider picture is uploaded
 * with ProfileViewModel.uploadMedia and its media id is then applied through editProfile. Each
 * step reports back through LiveData that is reset to null before observing, and the host is told
 * to move on whether the step succeeds or fails.
 */
package com.quavevik.howApp.ui.welcome

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.EditProfile
import com.quavevik.howApp.entity.MediaInfoModel
import com.quavevik.howApp.extensions.checkCameraPermission
import com.quavevik.howApp.extensions.updateMediaInfo
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.profile.ProfileViewModel
import com.quavevik.howApp.utils.Constants
import com.facebook.Profile
import com.google.firebase.messaging.FirebaseMessaging

import dagger.android.support.DaggerFragment

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date

import javax.inject.Inject

import org.jetbrains.anko.doAsync
import com.quavevik.howApp.extensions.lifecycleActivity

class SetUpProfileFragment : DaggerFragment() {

    /**
     * Scoped to the host activity in onCreateView, so the host and this fragment see the same
     * selectedMedia LiveData.
     */
    lateinit var userActionViewModel: UserActionViewModel

    @Inject
    lateinit var profileViewModel: ProfileViewModel

    private val TAG = "SetUpProfileFragment"
    /**
     * Set once a manually chosen media item has been shown, so the proceed button skips uploading
     * the provider picture.
     */
    var setImageManually = false
    /**
     * Assigned in onAttach from the host activity, so every callback assumes the fragment is
     * attached.
     */
    lateinit var listener: NavigationInterface
    /**
     * Content URI of the last saved download or camera target file; it is kept in the saved state
     * because onActivityResult dereferences it after the camera returns.
     */
    var photoURI: Uri? = null
    /**
     * Absolute path derived from photoURI after a successful capture and passed to the host via
     * imageSelected.
     */
    var selectedMedia: String? = null

    companion object {
        fun newInstance(): SetUpProfileFragment {
            return SetUpProfileFragment()
        }
    }

    /**
     * Contract the host activity must implement; onPickFromLibrary leaves picking to the host,
     * which reports the chosen id back through UserActionViewModel.selectedMedia.
     */
    interface NavigationInterface {
        fun onProceedClicked()
        fun imageSelected(selectedMedia: String)
        fun onPickFromLibrary()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the pending camera URI, so a recreated fragment can still resolve the capture
        // result.
        savedInstanceState?.getParcelable<Uri>("photoURI")?.let { photoURI = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("photoURI", photoURI)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Uses the activity as ViewModel owner so state survives fragment recreation; a detached
        // fragment fails fast with an exception.
        userActionViewModel = lifecycleActivity?.let { ViewModelProviders.of(it).get(UserActionViewModel::class.java) }
            ?: throw Exception("Invalid Activity")
        return inflater.inflate(R.layout.fragment_welcome_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    private fun initialize() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
        // Starts empty; only the "FB" and "google" providers replace it, so any other provider
        // falls through to the launcher icon below.
        var uri: Any? = ""
        when (preferences.getString(Constants.USER_PROVIDER, null)) {
            "FB" -> {
                // Load Facebook Profile Picture and make Url Api call
                val userProfile = Profile.getCurrentProfile()
                uri = userProfile.getProfilePictureUri(
                    resources.getDimensionPixelSize(R.dimen.com_facebook_profilepictureview_preset_size_large),
                    resources.getDimensionPixelSize(R.dimen.com_facebook_profilepictureview_preset_size_large)
                )
            }
            "google" -> {
                // Load Google profile picture and make an URL Api Call
                val pref = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                uri = pref.getString(Constants.PROFILE_PICTURE, null) ?: ""
            }
        }

        // A non-empty value becomes a download on a background thread, because the network read
        // must stay off the main thread; saveImage posts the result back to the UI.
        if (uri.toString().isNotEmpty()) {
            Log.i(TAG, "is not empty $uri")
            doAsync {
                downloadImageBitmap(uri.toString())
            }
        } else {
            Glide.with(context!!).load(R.mipmap.ic_launcher)
                .into(requireView().findViewById<CircleImageView>(R.id.fragment_welcome_page_image_view))
        }

        Log.i("woeiuow", uri.toString())

        // set the user name

        val prefer = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
        val name = prefer.getString(Constants.USER_NAME, "")
        val userName = requireView().findViewById<TextView>(R.id.fragment_welcome_page_name_text_view)
        userName.text = name

        val okButton = requireView().findViewById<Button>(R.id.fragment_welcome_page_next_button)
        okButton.setOnClickListener {
            // upload the provider picture unless the user picked one manually

            if (uri.toString().isNotEmpty() && !setImageManually && photoURI != null) {
                // Resolves a folder under the app's external pictures directory named by the last
                // path segment of photoURI, then wraps its path with updateMediaInfo for the
                // upload.
                val directory = lifecycleActivity!!.getExternalFilesDir("${Environment.DIRECTORY_PICTURES}/${photoURI?.lastPathSegment}")
                directory?.let { getFile ->
                    val file = updateMediaInfo(getFile.absolutePath)
                    uploadMedia(file)
                }
            } else {
                // Reached when there is no provider picture, the user chose one manually, or
                // nothing was saved yet, so the user proceeds without any upload.
                listener.onProceedClicked()
            }
        }

        val uploadText = requireView().findViewById<TextView>(R.id.fragment_welcome_page_photo_text_view)
        uploadText.setOnClickListener {
            // show dialog
            showAlertDialog()
        }
        requireView().findViewById<RelativeLayout>(R.id.fragment_welcome_page_image_view_layout).setOnClickListener {
            listener.onPickFromLibrary()
        }

        val pr = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
        // Fetches the profile by stored user id, with an empty string when none is saved.
        profileViewModel.fetchUserProfile(pr.getString(Constants.USER_ID, ""))

        // The fragment is the lifecycle owner here, so the observer stops with it; null values are
        // ignored.
        userActionViewModel.selectedMedia.observe(this, Observer<String> {
            it?.let { it1 ->
                setImageManually = true
                // Builds an https thumbnail URL whose last path segment is the selected media id.
                val ur = Uri.Builder().apply {
                    scheme("https")
                    authority("media.example")
                    appendPath("thumbnail")
                    appendPath(it1)
                }.build()
                Log.i("weoiorww", "setup $it $ur")
                // Caching is turned off in memory and on disk, so a newly chosen thumbnail is
                // always fetched fresh.
                Glide.with(context!!).load(ur)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(requireView().findViewById<CircleImageView>(R.id.fragment_welcome_page_image_view))
                // Clearing the value stops LiveData from replaying the same selection to the next
                // observer, for example after the view is recreated.
                userActionViewModel.selectedMedia.value = null
            }
        })

    }

    /**
     * Bottom-anchored chooser with three choices: pick from the library, take a photo after a
     * permission check, or just close the dialog.
     */
    private fun showAlertDialog() {
        val view = LayoutInflater.from(context!!).inflate(R.layout.alert_dialog_for_choosing_picture, null)
        val alertDialog = AlertDialog.Builder(context!!, R.style.alertDialog)
        alertDialog.setView(view)
        val dialog = alertDialog.create()
        val window: Window? = dialog.window
        window?.setGravity(Gravity.BOTTOM)
        dialog.show()
        dialog.setCanceledOnTouchOutside(true)
        view.findViewById<TextView>(R.id.alert_dialog_picture_text_view_one).setOnClickListener {
            dialog.hide()
            listener.onPickFromLibrary()
        }
        view.findViewById<TextView>(R.id.alert_dialog_picture_text_view_two).setOnClickListener {
            dialog.hide()
            checkCameraPermission()
        }
        view.findViewById<TextView>(R.id.alert_dialog_picture_text_view_three).setOnClickListener {
            dialog.hide()
        }
    }


    /**
     * Takes the photo at once when the context extension reports permission; otherwise asks for
     * camera and storage access, and the answer comes back in onRequestPermissionsResult.
     */
    private fun checkCameraPermission() {
        if (context!!.checkCameraPermission()) {
            takePhoto()
            return
        }

        requestPermissions(
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
            Constants.REQUEST_IMAGE_CAPTURE
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every requested permission must be granted; any denial or empty result, for example from
        // a cancelled prompt, does nothing.
        if (requestCode == Constants.REQUEST_IMAGE_CAPTURE && grantResults.isNotEmpty() &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            takePhoto()
        }
    }

    /**
     * Creates the target file first, so the camera writes the full image into it through
     * EXTRA_OUTPUT; if creation fails no intent is sent.
     */
    private fun takePhoto() {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePic ->
            // ensure that there is some way to open the camera
            val file = createImageFile()
            file?.also {
                photoURI = FileProvider.getUriForFile(lifecycleActivity!!, "com.quavevik.howApp.fileprovider", file)
                takePic.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                // Starts the camera only when some activity can handle the intent; request code 0
                // is matched in onActivityResult.
                takePic.resolveActivity(lifecycleActivity!!.packageManager)?.also {
                    startActivityForResult(takePic, 0)
                }
            }
        }
    }

    /**
     * Returns null on IOException, so callers must skip their work when no file exists.
     */
    private fun createImageFile(): File? = try {
        // create image file
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // createTempFile adds a unique suffix, giving names like JPEG_yyyyMMdd_HHmmss_<random>.jpg
        // inside the app-specific pictures folder.
        File.createTempFile("JPEG_${timeStamp}_", ".jpg", lifecycleActivity!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES))

    } catch (ex: IOException) {
        // error occurred while creating the File
        ex.printStackTrace()
        null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val photoFileName = "temp"
        val photoFile = File(context!!.cacheDir, photoFileName)

        // Code 0 is the camera capture started by takePhoto; a cancelled capture has another
        // result code and is ignored.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // Relies on photoURI having been set in takePhoto or restored in onCreate; the derived
            // absolute path is what the host receives.
            val directory = lifecycleActivity!!.getExternalFilesDir("${Environment.DIRECTORY_PICTURES}/${photoURI!!.lastPathSegment}")
            selectedMedia = directory!!.absolutePath
            selectedMedia?.let {
                listener.imageSelected(it)
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 69) {
            // crop result
            lifecycleActivity?.supportFragmentManager?.popBackStack()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement NavigationInterface.
        listener = context as NavigationInterface
    }

    /**
     * Second step after a successful upload: sends the stored profile fields with the new media
     * id, so the server uses that media as the profile picture.
     */
    private fun editProfilePicture(mediaId: String) {
        userActionViewModel.setSelectedMedia(mediaId)
        // start the progress bar
        requireView().findViewById<View>(R.id.fragment_welcome_page_progress_bar_container).visibility = View.VISIBLE
        val preference = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
        val accessToken = preference.getString(Constants.ACCESS_TOKEN, null)
        // The profile name must already be stored; a missing name throws here before any request
        // is sent.
        val name = preference.getString(Constants.PROFILE_NAME, null)!!
        val address = preference.getString(Constants.PROFILE_ADDRESS, null)
        val title = preference.getString(Constants.PROFILE_TITLE, null)
        val bio = preference.getString(Constants.PROFILE_URL, null)
        val profile = EditProfile(accessToken, name, address, title, bio, mediaId)
        // Cleared before the request and before observing, because LiveData would otherwise replay
        // an earlier result to the new observer at once.
        profileViewModel.profileEditSuccess.value = null
        profileViewModel.editProfile(profile)

        // Removing earlier observers stops repeated proceed taps from stacking handlers that would
        // each act on one result.
        profileViewModel.profileEditSuccess.removeObservers(this)
        profileViewModel.profileEditSuccess.observe(this, Observer<Int> {
            when (it) {
                // 1 means the edit succeeded: hide progress, refresh the profile, clear the
                // result, unsubscribe from the avatar-change topic and proceed.
                1 -> {
                    // success
                    // stop the progress bar
                    requireView().findViewById<View>(R.id.fragment_welcome_page_progress_bar_container).visibility = View.GONE
                    // fetch new user model again
                    val pref = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                    profileViewModel.fetchUserProfile(pref.getString(Constants.USER_ID, ""))
                    profileViewModel.profileEditSuccess.value = null
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(Constants.HOWAPP_AVATAR_CHANGE)
                    listener.onProceedClicked()
                }
                // 0 means failure; the user still proceeds, and a toast reports the error.
                0 -> {
                    // error occurred
                    // stop the progress bar
                    // show error
                    requireView().findViewById<View>(R.id.fragment_welcome_page_progress_bar_container).visibility = View.GONE
                    listener.onProceedClicked()
                    Toast.makeText(requireActivity(), "error while uploading media", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * First step of the proceed flow; filePath and fileType must be non-null or the call throws
     * before any upload.
     */
    private fun uploadMedia(file: MediaInfoModel) {
        // start the progress bar
        requireView().findViewById<View>(R.id.fragment_welcome_page_progress_bar_container).visibility = View.VISIBLE
        // Cleared for the same reason as profileEditSuccess: an old "success" or "error" would
        // otherwise fire the new observer right away.
        profileViewModel.toastMessage.value = null

        val filePath = file.filePath!!
        val fileType = file.fileType!!
        profileViewModel.uploadMedia(filePath, fileType)

        // Only string values "success" and "error" are handled; on success the mediaId stored in
        // the ViewModel is chained into editProfilePicture.
        profileViewModel.toastMessage.removeObservers(this)
        profileViewModel.toastMessage.observe(this, Observer<String> {
            it?.also {
                when (it) {
                    "success" -> {
                        // success, set the uploaded media as profile picture
                        editProfilePicture(profileViewModel.mediaId!!)
                        // Cleared after the chain starts so the same success is not handled again.
                        profileViewModel.toastMessage.value = null
                    }
                    "error" -> {
                        // error occurred
                        // stop the progress bar
                        // show error
                        requireView().findViewById<View>(R.id.fragment_welcome_page_progress_bar_container).visibility = View.GONE
                        // An upload failure does not block the user, who moves on after the error
                        // toast.
                        listener.onProceedClicked()
                        Toast.makeText(requireActivity(), resources.getString(R.string.errorWhileUploadingMedia), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /*
		Save the downloaded picture to a file and show it
	 */
    private fun saveImage(b: Bitmap?) {

        // Runs on the background thread started in initialize; any failure is logged and the
        // picture is simply not shown.
        try {
            val fileImg = createImageFile()
            if (fileImg != null) {
                val fo = FileOutputStream(fileImg)
                // Quality 100 keeps full JPEG quality; a null bitmap writes nothing, yet photoURI
                // below still points at the new file.
                b?.compress(Bitmap.CompressFormat.JPEG, 100, fo)
                fo.close()

                // Stores the saved file as photoURI so the proceed button knows a provider picture
                // is ready to upload.
                photoURI = FileProvider.getUriForFile(lifecycleActivity!!, "com.quavevik.howApp.fileprovider", fileImg)
                // View updates must run on the main thread; the view is null-checked because the
                // fragment may have lost its view during the download.
                requireActivity().runOnUiThread {
                    // set image bitmap
                    view?.findViewById<CircleImageView>(R.id.fragment_welcome_page_image_view)
                        ?.setImageBitmap(loadImageBitmap(fileImg.toString()))
                }
            }
        } catch (e: Exception) {
            Log.d(TAG, "Exception 2, Something went wrong!")
            e.printStackTrace()
        }
    }

    /**
     * Reads the saved file back into a bitmap; returns null when the file can't be opened or
     * decoded.
     */
    private fun loadImageBitmap(imageName: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val fi = FileInputStream(imageName)
            bitmap = BitmapFactory.decodeStream(fi)
            fi.close()
        } catch (e: Exception) {
            Log.d(TAG, "Exception 3, Something went wrong!")
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * Blocking network read, only safe off the main thread; errors are logged and null is
     * returned.
     */
    private fun downloadImageBitmap(sUrl: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val input = URL(sUrl).openStream()
            bitmap = BitmapFactory.decodeStream(input)
            input.close()
            // Saving happens only after a successful read and close, so a failed download leaves
            // photoURI unchanged.
            saveImage(bitmap)
        } catch (e: Exception) {
            Log.d(TAG, "Exception 1, Something went wrong!")
            e.printStackTrace()
        }
        return bitmap
    }

}
