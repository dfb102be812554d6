/*
 * Robolectric test helpers that drive MainContainerActivity's screens and answer media-store
 * queries from a list of files. openPost goes through onPostClicked, waits for the tagged
 * fragment's view and then for its bound title. deviceGallery fills the shared
 * FakeMediaStore.files list and registers the provider, so it must run before the screen under
 * test queries the gallery. pictureFile writes the PNG files that the list points at.
 */
package com.quavevik.howApp.ui.postDetails

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.waitUntil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The fragment shown under [tag] once its view is there. */
@Suppress("UNCHECKED_CAST")
fun <T : Fragment> MainContainerActivity.shown(tag: String): T {
    // Waiting for the view, not just the fragment, matters because callers go on to use
    // requireView, which throws while the fragment has no view.
    waitUntil { supportFragmentManager.findFragmentByTag(tag)?.view != null }
    return supportFragmentManager.findFragmentByTag(tag) as T
}

/** Opens the post's details through the app's navigation, as a tap on a feed item does. */
fun MainContainerActivity.openPost(postId: String, title: String): ContentDetailsFragment {
    onPostClicked(postId, "home")
    val details = shown<ContentDetailsFragment>("ContentDetailsFragment")
    // The title check makes sure the post's data is bound, not only that the layout is inflated.
    waitUntil { details.textOf(com.quavevik.howApp.R.id.fragment_content_details_title_text_view) == title }
    return details
}

/**
 * findViewById yields null for an id that is absent from this tree, and the call on that null then
 * throws.
 */
fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()
fun Fragment.textOf(id: Int) = requireView().findViewById<TextView>(id).text.toString()
fun Fragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id).setText(text)
fun View.click(id: Int) = findViewById<View>(id).performClick()

/** The row views of a list, laid out. */
fun RecyclerView.rows(): List<View> {
    // A fixed 1080×4000 px measure and layout makes the list create its visible rows; rows that
    // would fall beyond 4000 px are not returned.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    return (0 until childCount).map { getChildAt(it) }
}

/**
 * The device's media store with the given files (images: .png/.jpg, else videos), newest first, as
 * the gallery pickers query it.
 */
fun deviceGallery(vararg files: File) {
    // The list sits in the companion object, so every provider instance reads it, and it stays set
    // until the next call replaces it.
    FakeMediaStore.files = files.toList()
    Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
}

/** A small PNG file in the app's pictures folder ([name] may start with an album folder: "Kites/a.png"). */
fun pictureFile(name: String): File {
    val dir = RuntimeEnvironment.getApplication().getExternalFilesDir("Pictures")!!.apply { mkdirs() }
    return File(dir, name).apply {
        // Creates an album folder such as Kites for "Kites/a.png"; FakeMediaStore reports that
        // folder's name as bucket_display_name.
        parentFile!!.mkdirs()
        val bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
        outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }
}

class FakeMediaStore : ContentProvider() {
    companion object { var files: List<File> = emptyList() }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
        val path = uri.toString()
        // Only images are returned for an images URI, or for a selection that holds media_type=1
        // without OR once spaces are removed: "media_type = 1" gives images, while "media_type=1
        // OR media_type=3" gives both kinds.
        val onlyImages = "images" in path || (selection != null && "media_type=1" in selection.replace(" ", "") && "OR" !in selection)
        val onlyVideos = "video" in path
        val columns = projection ?: arrayOf("_id", "_data")
        val cursor = MatrixCursor(columns)
        files.forEachIndexed { i, f ->
            val image = f.name.endsWith(".png") || f.name.endsWith(".jpg")
            if ((onlyImages && !image) || (onlyVideos && image)) return@forEachIndexed
            // _id is the 1-based list index and date_added/datetaken are 1000 minus the index, so
            // the first file is newest (files a, b give 1000, 999). Any other column gets the file
            // name, and the order argument is ignored.
            cursor.addRow(columns.map { c ->
                when (c) {
                    "_id" -> i + 1
                    "_data" -> f.absolutePath
                    "media_type" -> if (image) "1" else "3"
                    "mime_type" -> if (image) "image/png" else "video/mp4"
                    "bucket_display_name" -> f.parentFile!!.name
                    "date_added", "datetaken" -> 1000 - i
                    else -> f.name
                }
            })
        }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
