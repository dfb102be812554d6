/*
 * Lets the user pick images and videos from device storage for a quick post, or review a post's
 * existing media when editing one. Once storage permission is held, it queries MediaStore into
 * flat lists and per-folder albums and feeds listOfMediaToSelect to a four-column grid. Selections
 * arrive through the adapter's select and unselect callbacks. The Done button turns the chosen
 * paths into MediaInfoModel entries pushed to the shared ActivityDataObservable; a lone image
 * first goes through UCrop and comes back via onActivityResult, while a mix of images and videos
 * is refused with a brief dialog. The host activity must implement NavigationListener.
 */
package com.quavevik.howApp.ui.quickShare

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.loader.content.CursorLoader
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.quavevik.howApp.R
import com.quavevik.howApp.adapters.ImageViewPagerAdapter
import com.quavevik.howApp.entity.AlbumsModel
import com.quavevik.howApp.entity.ForYouPostMultipleMedia
import com.quavevik.howApp.entity.ImageModel
import com.quavevik.howApp.entity.MediaInfoModel
import com.quavevik.howApp.extensions.checkReadStoragePermission
import com.quavevik.howApp.ui.addMedia.albums.ItemAlbumsAdapter
import com.quavevik.howApp.ui.createActivity.ActivityDataObservable
import com.quavevik.howApp.utils.Constants
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.yalantis.ucrop.UCrop

import dagger.android.support.DaggerFragment

import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.Timer
import java.util.TimerTask

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber
import com.quavevik.howApp.extensions.lifecycleActivity

/**
 * Hosts the picker screen and acts as the click target for both the media grid adapter and the
 * album list adapter, so all selection state lives in the fields below.
 */
class FragmentImagePicker : DaggerFragment(), ItemImageAdapter.OnItemClickCallbacks, ItemAlbumsAdapter.OnItemClickCallbacks {

    /**
     * Set in onAttach by casting the host context, so it is available before any button or
     * callback can fire.
     */
    lateinit var listener: NavigationListener
    lateinit var activityDataObservableViewModel: ActivityDataObservable
    lateinit var allGalleryImageAdapter: ItemImageAdapter
    lateinit var imageViewPagerAdapter: ImageViewPagerAdapter
    lateinit var adapter: ItemAlbumsAdapter
    /**
     * Kept so onAlbumsItemClickedListener can close the album dialog after the user picks an
     * album.
     */
    var albumDialog: AlertDialog? = null
    /**
     * Stays null until initialize runs; startMixPanel uses a safe call, so tracking is skipped
     * before then.
     */
    var mixPanelApi: MixpanelAPI? = null
    var listOfImages: ArrayList<ImageModel> = ArrayList()
    /**
     * The list the grid displays; album clicks refill this same instance, so the grid follows
     * them.
     */
    var listOfMediaToSelect: ArrayList<ImageModel> = ArrayList()
    /**
     * Album entries shown in the album dialog, built by the MediaStore queries in
     * checkPermission's order.
     */
    var allMedia = ArrayList<AlbumsModel>()
    var isFolder: Boolean = false
    /**
     * Selected ImageModel objects, also handed to ItemImageAdapter, kept in step with
     * listOfSelectedMedia by the selection callbacks.
     */
    private val mediaForMultipleUpload: ArrayList<ImageModel> = ArrayList()
    /**
     * Selected item names without duplicates, turned into MediaInfoModel entries by updateList.
     */
    var listOfSelectedMedia: ArrayList<String>? = ArrayList()
    var isOfSameFileType = false
    var isEditPost: Boolean = false
    var listVideos: ArrayList<String> = ArrayList()
    private val listOfImageModel: ArrayList<ImageModel> = ArrayList()
    var listOfAllMedia: ArrayList<ImageModel> = ArrayList()
    /**
     * Result of the last conversion in updateList or onActivityResult; updateList reads it to
     * decide between cropping and the mixed-type dialog.
     */
    var allSelectedMedia: ArrayList<MediaInfoModel> = ArrayList()
    /**
     * Existing media of the post being edited, sent back unchanged if Done is pressed before the
     * user alters anything.
     */
    var selectedMultipleMediaEdit: MutableList<ForYouPostMultipleMedia> = ArrayList()
    /**
     * Set by either remove or add-new button so that Done rebuilds the media list instead of
     * resending the post's existing media.
     */
    var isMediaChanged = false

    companion object {
        fun newInstance(): FragmentImagePicker {
            return FragmentImagePicker()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The view model is scoped to the activity, so other screens of the same activity share
        // this data; an exception is thrown if the fragment has no activity.
        activityDataObservableViewModel = ViewModelProviders.of(lifecycleActivity ?: throw Exception("Invalid Activity")).get(ActivityDataObservable::class.java)
                ?: throw Exception("Invalid Activity")
        return inflater.inflate(R.layout.fragment_image_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    /**
     * Wires up the screen after the view exists, since every step here calls view!! and would fail
     * earlier.
     */
    private fun initialize() {
        mixPanelApi = MixpanelAPI.getInstance(context, Constants.MIXPANEL_TOKEN)
        checkPermission()
        view!!.findViewById<LinearLayout>(R.id.fragment_image_picker_album_layout).setOnClickListener {
            showAlbumPickerDialog()
        }
        // When the shared data marks an edit with existing media, the pager preview replaces the
        // grid; otherwise the grid is shown and the preview hidden.
        activityDataObservableViewModel.activityData.observe(this, Observer { data ->
            data?.let {
                it.isEditPost
                isEditPost = it.isEditPost
                if (it.isEditPost && !it.multiple_media.isNullOrEmpty()) {
                    showSelectedMultipleMediaForEdit(it.multiple_media, it.postId)
                } else {
                    view!!.findViewById<RecyclerView>(R.id.fragment_image_picker_recycler_view).visibility = View.VISIBLE
                    view!!.findViewById<LinearLayout>(R.id.fragment_image_picker_image_view_linear_layout).visibility = View.GONE
                }
            }
        })


        // Discards the post's existing media and returns to the grid so new files can be chosen.
        view!!.findViewById<TextView>(R.id.fragment_image_picker_remove_media_text_view).setOnClickListener {
            isMediaChanged = true
            selectedMultipleMediaEdit.clear()
            view!!.findViewById<RecyclerView>(R.id.fragment_image_picker_recycler_view).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.fragment_image_picker_image_view_linear_layout).visibility = View.GONE
        }

        view!!.findViewById<TextView>(R.id.fragment_image_picker_add_new_media_text_view).setOnClickListener {
            isMediaChanged = true
            selectedMultipleMediaEdit.clear()
            view!!.findViewById<RecyclerView>(R.id.fragment_image_picker_recycler_view).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.fragment_image_picker_image_view_linear_layout).visibility = View.GONE
        }

        // Tracks a selection event only when something is picked, then either converts the picks
        // or, when editing without changes, resends the post's existing media.
        view!!.findViewById<TextView>(R.id.fragment_image_picker_done_button).setOnClickListener {
            if (!listOfSelectedMedia.isNullOrEmpty()) {
                startMixPanel()
            } else if (mediaForMultipleUpload.isNotEmpty()) {
                startMixPanel()
            }
            if (!isEditPost) {
                updateList()
            } else {
                if (isMediaChanged) {
                    updateList()
                } else {
                    listener.onMediaSelected()
                    activityDataObservableViewModel.setQuickPostMediaData(selectedMultipleMediaEdit)
                }
            }
        }
        // Clears both shared LiveData values before leaving, so a later visit does not see this
        // session's media or post data.
        view!!.findViewById<TextView>(R.id.fragment_image_picker_cancel_button).setOnClickListener {
            activityDataObservableViewModel.mediaData.value = null
            activityDataObservableViewModel.activityData.value = null
            lifecycleActivity?.onBackPressed()
        }

    }

    /**
     * Handles only a successful UCrop result; the cropped file path replaces the selection as a
     * single MediaInfoModel. The listener is told media were chosen even when UCrop returns no
     * output.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            val croppedPath = data?.let { UCrop.getOutput(it) }?.path
            if (croppedPath != null) {
                allSelectedMedia = updateMultipleMediaInfo(listOf(croppedPath))
                activityDataObservableViewModel.setMediaData(allSelectedMedia)
            }
            listener.onMediaSelected()
        }
    }

    /**
     * Turns the selected paths into MediaInfoModel entries, publishes them, then checks that all
     * share one type. Entries whose type is neither IMAGE nor VIDEO are left out of that check.
     */
    private fun updateList() {
        listOfSelectedMedia?.let { list ->
            allSelectedMedia = updateMultipleMediaInfo(list)
            activityDataObservableViewModel.setMediaData(allSelectedMedia)
        }
        val listMediaType = ArrayList<String>()
        allSelectedMedia.forEach { model ->
            if (model.fileType == "IMAGE") {
                listMediaType.add("IMAGE")
            } else if (model.fileType == "VIDEO") {
                listMediaType.add("VIDEO")
            }
        }
        // Example: types IMAGE, VIDEO, IMAGE fail the check, which shows the dialog below; IMAGE,
        // IMAGE passes.
        isOfSameFileType = verifyAllEqualUsingFrequency(listMediaType)
        if (isOfSameFileType) {
            // Exactly one image is sent to UCrop, whose result comes back through
            // onActivityResult; any other uniform selection, including an empty one, goes straight
            // to the listener.
            if (allSelectedMedia.size == 1 && allSelectedMedia[0].fileType == "IMAGE") {
                // The crop result is written to a same-named file in the app cache, leaving the
                // picked file untouched.
                val uriFromPath = Uri.fromFile(File(allSelectedMedia[0].filePath))
                val cropDestination = Uri.fromFile(File(context!!.cacheDir, File(allSelectedMedia[0].filePath).name))
                UCrop.of(uriFromPath, cropDestination).start(context!!, this, UCrop.REQUEST_CROP)
            } else
                listener.onMediaSelected()
        } else {
            var alert: AlertDialog? = null
            val alertDialog = layoutInflater.inflate(R.layout.multiple_selection_alert_dialog, null)
            val builder = AlertDialog.Builder(lifecycleActivity!! as Context, R.style.alertDialog)
            builder.setView(alertDialog)
            if (alert == null) {
                alert = builder.create()
            }
            // Transparent background inset 20 px left and right and 250 px from the top, so the
            // top-gravity dialog sits below the top edge.
            val drawable = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 20, 250, 20, 0)
            alert!!.window?.setGravity(Gravity.TOP)
            alert.window?.setBackgroundDrawable(drawable)
            alert.show()

            // The dialog closes itself after three seconds; the timer is cancelled inside its own
            // task, so it fires once.
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    alert!!.dismiss()
                    timer.cancel()
                }
            }, 3000) // delay in milliseconds

        }
    }

    /**
     * Either requests READ_EXTERNAL_STORAGE, with the result arriving in
     * onRequestPermissionsResult, or loads every media list right away. The order matters:
     * getAllImages clears allMedia, dropping the "All" album that getAllMediaCursor added, so the
     * album list ends as the folders, then "All", then "Videos".
     */
    private fun checkPermission() {
        if (!context!!.checkReadStoragePermission()) {
            requestPermissions(
                    arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    ),
                    Constants.READ_STORAGE)

        } else {
            getAllMediaCursor()
            getAllImages()
            getAllMediaContentCursor()
            getAllShownVideoPath()
            setUpImageAdapter()
        }
    }

    /**
     * Only the first grant result is checked. On grant, just the Files query and the grid set-up
     * run, so allMedia then holds only the "All" album, with no folder or video albums.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getAllMediaCursor()
            setUpImageAdapter()
        } else
            Timber.i("Storage permission denied")
    }

    /**
     * Loads every image and video from the external Files table, newest first, into the grid list
     * and listOfImages, skipping any model already present.
     */
    @SuppressLint("Recycle")
    private fun getAllMediaCursor() {
        val projection = arrayOf(
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.DISPLAY_NAME)

        val queryUri = MediaStore.Files.getContentUri("external")

        val cursorLoader = CursorLoader(context!!,
                queryUri,
                projection,
                MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                        + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " OR "
                        + MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                        + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO,
                null,
                MediaStore.Files.FileColumns.DATE_ADDED + " desc")

        // loadInBackground runs the query synchronously on the calling thread here; a null cursor
        // throws.
        val cursor = cursorLoader.loadInBackground()!!
        val imageCol = cursor.getColumnIndexOrThrow(projection[1])
        while (cursor.moveToNext()) {
            // MEDIA_TYPE is read as a string and compared with the constants' string forms, so for
            // example a row value of 1 becomes "IMAGE". Because of the query filter, only IMAGE
            // and VIDEO rows are expected.
            val mediaType = cursor.getString(cursor.getColumnIndexOrThrow("media_type"))
            val type = when (mediaType) {
                MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString() -> {
                    "IMAGE"
                }
                MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO.toString() -> {
                    "AUDIO"
                }
                MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString() -> {
                    "VIDEO"
                }
                else -> {
                    "other"
                }
            }

            val picturePath = cursor.getString(imageCol)
            val model = ImageModel(picturePath, type, false)
            // contains relies on ImageModel's equals, so the same path and type is stored once
            // even if the query returns it twice.
            if (!listOfMediaToSelect.contains(model))
                listOfMediaToSelect.add(model)
            if (!listOfImages.contains(model))
                listOfImages.add(model)
        }
        cursor.close()
        allMedia.add(AlbumsModel("All", listOfMediaToSelect))
    }

    /**
     * Builds the grid adapter over listOfMediaToSelect and mediaForMultipleUpload; skipped if the
     * fragment is detached.
     */
    private fun setUpImageAdapter() {
        Log.i("skdhfsk", "this is called adapter $listOfMediaToSelect")
        context?.let {
            allGalleryImageAdapter = ItemImageAdapter(
                    true,
                    it,
                    listOfMediaToSelect,
                    mediaForMultipleUpload,
                    this
            )
            view!!.findViewById<RecyclerView>(R.id.fragment_image_picker_recycler_view).layoutManager = GridLayoutManager(it, 4)
            view!!.findViewById<RecyclerView>(R.id.fragment_image_picker_recycler_view).adapter = allGalleryImageAdapter
            // Cache size equals the item count, so the RecyclerView keeps a view for every item
            // instead of rebinding while scrolling.
            view!!.findViewById<RecyclerView>(R.id.fragment_image_picker_recycler_view).setItemViewCacheSize(listOfMediaToSelect.size)

        }
    }

    /**
     * Records a tick in both selection lists without duplicates, and clears the edit-post media
     * because a fresh pick replaces them.
     */
    override fun onItemSelected(item: ImageModel) {
        if (!listOfSelectedMedia!!.contains(item.name)) {
            listOfSelectedMedia!!.add(item.name)
        }
        if (!mediaForMultipleUpload.contains(item)) {
            mediaForMultipleUpload.add(item)
        }
        selectedMultipleMediaEdit.clear()
    }

    /**
     * Removes the item from both selection lists; removal of something not present changes
     * nothing.
     */
    override fun onItemUnselected(item: ImageModel) {
        listOfSelectedMedia!!.remove(item.name)
        mediaForMultipleUpload.remove(item)
        selectedMultipleMediaEdit.clear()

    }

    /**
     * Builds a fresh album list dialog on every open from the current allMedia; choosing an album
     * calls back into onAlbumsItemClickedListener.
     */
    fun showAlbumPickerDialog() {
        val inflater = layoutInflater
        val alertLayout = inflater.inflate(R.layout.fragment_albums, null)
        val recyclerView = alertLayout.findViewById<RecyclerView>(R.id.fragment_albums_recycler_view)
        adapter = ItemAlbumsAdapter(context!!, allMedia, this)
        recyclerView.layoutManager = LinearLayoutManager(context!!)
        recyclerView.adapter = adapter
        recyclerView.setItemViewCacheSize(allMedia.size)
        val builder = AlertDialog.Builder(context!!, R.style.alertDialog)
        builder.setView(alertLayout)
        albumDialog = builder.create()
        albumDialog?.window?.setGravity(Gravity.TOP)
        albumDialog?.show()
        alertLayout.findViewById<TextView>(R.id.fragment_albums_done_button).setOnClickListener { albumDialog?.dismiss() }
    }

    /**
     * Groups images from the Images table into one album per bucket name, newest first by
     * DATE_TAKEN. Clears allMedia first, so it must run before the "All" and "Videos" albums are
     * appended. Example: rows in Camera, Screenshots, Camera give Camera with 2 images and
     * Screenshots with 1.
     */
    private fun getAllImages() {
        allMedia.clear()
        var cursor: Cursor?

        val uriInternal = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
        val selection: String? = null
        val selectionArgs: Array<String>? = null
        val sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC"

        cursor = lifecycleActivity!!.contentResolver.query(uriInternal, projection, selection, selectionArgs, sortOrder)
        cursor?.use {
            var imagePositionInAllMedia = 0
            while (it.moveToNext()) {
                val columnIndex = it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                val bucketColumnIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                val uri = it.getString(columnIndex)
                // Find the album whose folder name matches this image's bucket
                for (i in allMedia.indices) {
                    // isFolder ends true only when a match was found, since a match breaks the
                    // loop before the else can reset it; imagePositionInAllMedia then points at
                    // that album.
                    if (allMedia[i].folderName == it.getString(bucketColumnIndex)) {
                        isFolder = true
                        imagePositionInAllMedia = i
                        break
                    } else
                        isFolder = false
                }
                if (isFolder) {
                    val tempData = ArrayList<ImageModel>()
                    if (allMedia.isNotEmpty()) {
                        // The album's list is copied into a new list with the image appended, then
                        // assigned back to the album.
                        tempData.addAll(allMedia[imagePositionInAllMedia].listOfMedia)
                        tempData.add(ImageModel(uri, "IMAGE", false))
                        allMedia[imagePositionInAllMedia].listOfMedia = tempData

                    }

                } else {
                    val tempData = ArrayList<ImageModel>()
                    tempData.add(ImageModel(uri, "IMAGE", false))
                    // Images with no bucket name start no album and are left out of every folder
                    // album.
                    if (it.getString(bucketColumnIndex) != null) {
                        val albumsModel = AlbumsModel(it.getString(bucketColumnIndex), tempData)
                        allMedia.add(albumsModel)
                    }

                }


            }
        }
    }

    /**
     * Collects unique video file paths, newest first, wraps each as a VIDEO model and appends them
     * as the "Videos" album; a null cursor throws.
     */
    private fun getAllShownVideoPath() {
        val uriExternal = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Video.VideoColumns.DATA)
        val c = lifecycleActivity!!.getContentResolver().query(uriExternal, projection, null, null, "" + MediaStore.Video.Media.DATE_ADDED + " desc")
        val cursor = c!!
        val column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA)
        var pathOfImage: String
        while (cursor.moveToNext()) {
            pathOfImage = cursor.getString(column_index_data)
            if (!listVideos.contains(pathOfImage)) {
                listVideos.add(pathOfImage)
            }
        }
        cursor.close()
        for (i in listVideos.indices) {
            listOfImageModel.add(ImageModel(listVideos[i], "VIDEO", false))
        }
        allMedia.add(AlbumsModel("Videos", listOfImageModel))
    }

    /**
     * Same query as getAllMediaCursor, but fills listOfAllMedia, which becomes the "All" entry in
     * the album list, separate from the list the grid starts with.
     */
    @SuppressLint("Recycle")
    private fun getAllMediaContentCursor() {
        val projection = arrayOf(
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.DISPLAY_NAME)

        val queryUri = MediaStore.Files.getContentUri("external")

        val cursorLoader = CursorLoader(context!!,
                queryUri,
                projection,
                MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                        + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " OR "
                        + MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                        + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO,
                null,
                MediaStore.Files.FileColumns.DATE_ADDED + " desc")

        val cursor = cursorLoader.loadInBackground()!!
        val imageCol = cursor.getColumnIndexOrThrow(projection[1])
        while (cursor.moveToNext()) {
            val picturePath = cursor.getString(imageCol)
            val mediaType = cursor.getString(cursor.getColumnIndexOrThrow("media_type"))
            // Uppercase type labels, as in getAllMediaCursor, which ItemImageAdapter matches to
            // show the thumbnails.
            val type = when (mediaType) {
                MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString() -> {
                    "IMAGE"
                }
                MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO.toString() -> {
                    "AUDIO"
                }
                MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString() -> {
                    "VIDEO"
                }
                else -> {
                    "other"
                }
            }
            val model = ImageModel(picturePath, type, false)

            if (!listOfAllMedia.contains(model))
                listOfAllMedia.add(model)
        }
        cursor.close()
        allMedia.add(AlbumsModel("All", listOfAllMedia))

    }

    /**
     * Shows the chosen album's name and refills the grid's list in place before notifying the
     * adapter; the dialog must already exist, or albumDialog!! throws.
     */
    override fun onAlbumsItemClickedListener(albumName: String, listOfMedia: ArrayList<ImageModel>) {
        view!!.findViewById<TextView>(R.id.fragment_image_picker_album_text_view).text = albumName
        listOfMediaToSelect.clear()
        listOfMediaToSelect.addAll(listOfMedia)
        allGalleryImageAdapter.notifyDataSetChanged()
        if (albumDialog!!.isShowing) {
            albumDialog?.dismiss()
        }

    }

    override fun onItemClickedListener(item: ImageModel, fileType: String) {
    }

    /**
     * Implemented by the host activity: onMediaSelected after media are published, and
     * FragmentImagePickerOnResume from onResume.
     */
    interface NavigationListener {
        fun onMediaSelected()

        fun FragmentImagePickerOnResume()

    }


    /**
     * Converts each path into a MediaInfoModel holding its last path segment, extension, type and
     * absolute path. The type comes from the MIME type of the lowercased extension: "photo.JPG"
     * gives "jpg", then "image/jpeg", then IMAGE. An unknown extension leaves the type null.
     */
    private fun updateMultipleMediaInfo(listOfMedia: List<String>): ArrayList<MediaInfoModel> {
        val items = ArrayList<MediaInfoModel>()
        listOfMedia.forEach {
            var fileType: String? = null
            val uris: Uri = Uri.parse(it)
            val u1: String? = uris.lastPathSegment
            val ext = MimeTypeMap.getFileExtensionFromUrl(android.net.Uri.encode(it))
            val mime = MimeTypeMap.getSingleton()
            val type = mime.getMimeTypeFromExtension(ext.toLowerCase())
            if (type != null) {
                if (type.startsWith("image")) {
                    fileType = "IMAGE"
                } else if (type.startsWith("video")) {
                    fileType = "VIDEO"
                }
            }
            val item = MediaInfoModel(u1, fileType, ext, File(it).getAbsolutePath())
            items.add(item)
        }
        return items

    }

    /**
     * True when every entry equals the first, found by counting the first entry; an empty list
     * counts as uniform.
     */
    fun verifyAllEqualUsingFrequency(list: List<String>): Boolean {
        if (list.isEmpty())
            return true
        val firstElement = list[0]
        val occurrenceOfFirstElement = Collections.frequency(list, firstElement)
        return occurrenceOfFirstElement == list.size
    }

    /**
     * Rebuilds the edit list from the post's media without duplicates, and builds an https URL per
     * item from the media value and postId. Each URL carries an access_token query parameter read
     * from default shared preferences. The grid is then hidden and the pager shows those URLs.
     */
    private fun showSelectedMultipleMediaForEdit(multipleMedia: List<ForYouPostMultipleMedia>, postId: String?) {
        val listMedia = ArrayList<Uri>()
        multipleMedia.forEach { media ->
            if (!selectedMultipleMediaEdit.contains(media)) {
                selectedMultipleMediaEdit.add(media)
            }
            val fileUrl = Uri.Builder()
                    .scheme("https")
                    .authority("media-host.example")
                    .appendPath("media")
                    .appendPath(media.media)
                    .appendPath(postId)
            val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context)
            fileUrl.appendQueryParameter("access_token", sharedPreferences.getString(Constants.ACCESS_TOKEN, ""))
            val fileUri = fileUrl
                    .build()
            listMedia.add(fileUri!!)
        }
        view!!.findViewById<RecyclerView>(R.id.fragment_image_picker_recycler_view).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.fragment_image_picker_image_view_linear_layout).visibility = View.VISIBLE

        imageViewPagerAdapter = ImageViewPagerAdapter(context!!, listMedia)
        view!!.findViewById<ViewPager>(R.id.fragment_image_picker_selected_image_view_pager).adapter = imageViewPagerAdapter
        view!!.findViewById<LinearLayout>(R.id.fragment_image_picker_viewPager_layout).visibility = View.VISIBLE
        view!!.findViewById<ImageView>(R.id.fragment_image_picker_selected_image_view).visibility = View.GONE
        view!!.findViewById<ConstraintLayout>(R.id.fragment_image_picker_player_view_relative_layout).visibility = View.GONE

    }

    override fun onResume() {
        super.onResume()
        listener.FragmentImagePickerOnResume()
    }

    /**
     * Casting here throws ClassCastException if the host does not implement NavigationListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as NavigationListener
    }

    /**
     * Sends a MEDIA_SELECTED event with type quick_post; a JSON error is logged and the event is
     * skipped.
     */
    private fun startMixPanel() {
        try {
            val info = JSONObject()
            info.put("type", "quick_post")
            Log.i("xmcmxv", "$info ${Constants.MEDIA_SELECTED}")
            mixPanelApi?.track(Constants.MEDIA_SELECTED, info)
        } catch (e: JSONException) {
            Timber.i("Unable to create JSON object")
        }
    }

}
