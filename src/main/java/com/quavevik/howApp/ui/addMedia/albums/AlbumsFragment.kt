/*
 * Shows the device's media grouped into albums so a host screen can pick one. When its view is
 * created, it queries MediaStore through the content resolver and builds AlbumsModel entries into
 * allMedia. It then hands that same list to ItemAlbumsAdapter for a vertical RecyclerView. The
 * launch argument decides which albums appear: from "ProfileFragment" it shows image folders plus
 * an "All" images album; otherwise it shows image folders, a "Videos" album and an "All" album of
 * images, videos and audio. A tapped album's media list goes back to the host activity, which must
 * implement NavigationCallbacks and is also told of every resume.
 */
package com.quavevik.howApp.ui.addMedia.albums

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.loader.content.CursorLoader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavevik.howApp.R
import com.quavevik.howApp.entity.AlbumsModel
import com.quavevik.howApp.entity.ImageModel

import dagger.android.support.DaggerFragment
import com.quavevik.howApp.extensions.getLifecycleActivity

/**
 * Bundle key under which newInstance stores the caller name that initialize reads back.
 */
const val FROM = "from"

class AlbumsFragment : DaggerFragment(), ItemAlbumsAdapter.OnItemClickCallbacks {
    /**
     * Host activity, cast in onAttach; used for album picks and resume notices.
     */
    lateinit var listener: NavigationCallbacks
    lateinit var adapter: ItemAlbumsAdapter
    /**
     * Backing list of the "Videos" album; getAllShownVideoPath clears and refills it from
     * listVideos.
     */
    val listOfImageModel = ArrayList<ImageModel>()
    /**
     * Backing list of the "All" album, filled by getAllMediaCursor or getAllImagesCursor; an entry
     * equal to one already present is not added again.
     */
    var listOfAllMedia: ArrayList<ImageModel> = ArrayList()
    /**
     * Albums shown in the list, in the order they were appended; the adapter is built over this
     * same list object.
     */
    var allMedia: ArrayList<AlbumsModel> = ArrayList()
    /**
     * Set per cursor row in getAllImages: true when the row's folder already has an album, whose
     * index is then held in positionForFolder.
     */
    var isFolder: Boolean = false
    /**
     * Video paths without repeats, in date-added descending order.
     */
    var listVideos: ArrayList<String> = ArrayList()
    var calledFrom: String? = null

    interface NavigationCallbacks {
        fun onAlbumSelected(listOfMedia: ArrayList<ImageModel>, calledFrom: String?)
        fun albumFragmentOnResume()
    }

    companion object {
        /**
         * Pass the caller's name here: initialize reads it with arguments!!, so a fragment built
         * without arguments throws a NullPointerException once its view is created.
         */
        fun newInstance(calledFrom: String): AlbumsFragment {
            val args = Bundle()
            args.putString(FROM, calledFrom)
            val fragment = AlbumsFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_albums, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }


    private fun initialize() {
        calledFrom = arguments!!.getString(FROM)
        // Only the exact caller "ProfileFragment" gets the images-only set; any other value, null
        // included, gets the full set. getAllImages runs first in both branches because it clears
        // allMedia, so folder albums always come before "Videos" and "All".
        when (calledFrom) {
            "ProfileFragment" -> {
                getAllImages()
                getAllImagesCursor()
            }
            else -> {
                getAllImages()
                getAllShownVideoPath()
                getAllMediaCursor()
            }
        }
        // The adapter keeps the allMedia reference, so the albums must be gathered before this
        // line for the first layout to show them.
        adapter = ItemAlbumsAdapter(context!!, allMedia, this)
        requireView().findViewById<RecyclerView>(R.id.fragment_albums_recycler_view).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.fragment_albums_recycler_view).adapter =
            adapter

        requireView().findViewById<TextView>(R.id.fragment_albums_cancel_text_view).setOnClickListener {
            // Cancel acts like the back button of the hosting activity.
            getLifecycleActivity()!!.onBackPressed()
        }
    }


    // Groups all device images into albums by their bucket (folder) name
    private fun getAllImages(){
        // Starts from an empty album list so repeated calls don't stack albums; the first row then
        // always creates a new album because the search loop has nothing to scan.
        allMedia.clear()
        isFolder = false
        val uri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        val projection = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME)

        //sort order
        val sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC"

        val cursor = getLifecycleActivity()!!.getContentResolver().query(uri, projection, null, null, sortOrder)

        cursor?.use { cursor1 ->
            var positionForFolder = 0
            while (cursor1.moveToNext()) {

                val column_index_data: Int = cursor1.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                val column_index_folder_name: Int = cursor1.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                val absolutePathOfImage: String = cursor1.getString(column_index_data)

                // Linear search by folder name. For example, rows (Camera, a), (Screens, b),
                // (Camera, c) give Camera [a, c] and Screens [b]; albums appear in the order their
                // newest-taken image is met.
                for (i in 0 until allMedia.size){
                    if (allMedia[i].folderName == cursor1.getString(column_index_folder_name)){
                        isFolder = true
                        positionForFolder = i
                        break
                    }else{
                        isFolder = false
                    }
                }

                if (isFolder){
                    // Copies the album's media into a new list, appends this path and swaps the
                    // copy in.
                    val listOfMedia = ArrayList<ImageModel>()
                    if (allMedia.isNotEmpty()){
                        listOfMedia.addAll(allMedia[positionForFolder].listOfMedia)
                        listOfMedia.add(ImageModel(absolutePathOfImage, "image", false))
                        allMedia[positionForFolder].listOfMedia = listOfMedia
                    }
                }else {
                    val listOfMedia = ArrayList<ImageModel>()
                    listOfMedia.add(ImageModel(absolutePathOfImage, "image", false))
                    val album = AlbumsModel(cursor1.getString(column_index_folder_name), listOfMedia)
                    allMedia.add(album)
                }
            }
        }
    }


    private fun getAllShownVideoPath(){
        val uri: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Video.VideoColumns.DATA)


        val cursor = getLifecycleActivity()!!.getContentResolver().query(uri, projection, null, null, "date_added desc")!!

        val column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA)

        while (cursor.moveToNext()) {
            val absolutePathOfImage = cursor.getString(column_index_data)
            // Paths already in listVideos are skipped, so a repeated call adds only new videos.
            if (!listVideos.contains(absolutePathOfImage))
                listVideos.add(absolutePathOfImage)
        }
        cursor.close()
        listOfImageModel.clear()
        for (video in listVideos){
            listOfImageModel.add(ImageModel(video, "video", false))
        }
        // The "Videos" album is added even when no video was found; it then shows a count of 0.
        allMedia.add(AlbumsModel("Videos", listOfImageModel))
    }


    private fun getAllMediaCursor(){
        val projection = arrayOf(MediaStore.Files.FileColumns._ID,MediaStore.Files.FileColumns.DATA,MediaStore.Files.FileColumns.DATE_ADDED,MediaStore.Files.FileColumns.MEDIA_TYPE,MediaStore.Files.FileColumns.MIME_TYPE,MediaStore.Files.FileColumns.TITLE,MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.DISPLAY_NAME)
        val fileUri = MediaStore.Files.getContentUri("external")
        // Keeps only rows whose media type is image, video or audio.
        val selection = (MediaStore.Files.FileColumns.MEDIA_TYPE +"="+ MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE +"="+MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO+" OR "+MediaStore.Files.FileColumns.MEDIA_TYPE+"="+MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO)
        val orderBy = MediaStore.Files.FileColumns.DATE_ADDED+" desc"
        val cursorLoader = CursorLoader(context!!, fileUri, projection, selection, null, orderBy)

        // Calling loadInBackground directly runs the query synchronously on the calling thread,
        // here the main thread during onViewCreated.
        val cursor = cursorLoader.loadInBackground()!!

        val column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)

        while (cursor.moveToNext()) {
            val absolutePathOfImage = cursor.getString(column_index_data)
            // The media type is read as text and mapped by MediaStore's type codes: 1 is image, 2
            // is audio and 3 is video.
            val type = when (cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE))) {
                "1" -> "image"
                "3" -> "video"
                "2" -> "audio"
                else -> "other"
            }

            if (!listOfAllMedia.contains(ImageModel(absolutePathOfImage, type, false))) {
                listOfAllMedia.add(
                    ImageModel(
                        absolutePathOfImage, type, false
                    )
                )

            }
        }
        cursor.close()
        // Appended after "Videos", so "All" is the last album.
        allMedia.add(AlbumsModel("All", listOfAllMedia))
    }



    /**
     * Gathers every image path, newest taken first, into listOfAllMedia and adds it as the "All"
     * album.
     */
    private fun getAllImagesCursor(){
        val uri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        val projection = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME)

        //sort order
        val sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC"

        val cursor = getLifecycleActivity()!!.getContentResolver().query(uri, projection, null, null, sortOrder)

        cursor?.use { cursor1 ->

            while (cursor1.moveToNext()) {
                val column_index_data: Int = cursor1.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                val absolutePathOfImage: String = cursor1.getString(column_index_data)
                if (!listOfAllMedia.contains(ImageModel(absolutePathOfImage, "image", false))) {
                    listOfAllMedia.add(ImageModel(absolutePathOfImage, "image", false))
                }
            }
            // Added inside use, so when the query returns null no "All" album is created.
            allMedia.add(AlbumsModel("All", listOfAllMedia))
        }
    }



    override fun onAlbumsItemClickedListener(albumName: String, listOfMedia: ArrayList<ImageModel>) {
        // The album name is dropped; only the media list and the caller name go to the host.
        listener.onAlbumSelected(listOfMedia, calledFrom)
    }



    override fun onAttach(context: Context) {
        // Throws ClassCastException if the host does not implement NavigationCallbacks; it is set
        // before super, so it is ready before any later callback.
        listener = context as NavigationCallbacks
        super.onAttach(context)
    }


    override fun onResume() {
        super.onResume()
        // Fires on every resume, the first one included.
        listener.albumFragmentOnResume()
    }
}
