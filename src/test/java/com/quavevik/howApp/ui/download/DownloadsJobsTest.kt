/*
 * Checks the downloads screen offline. One downloaded post is written into the app's Room table
 * with a real file behind it, the network is switched off, and the offline message's button leads
 * to the list. There, deleting the row must remove the file, the table row and the row view, and
 * finally show the empty layout.
 */
package com.quavevik.howApp.ui.download

import android.net.ConnectivityManager
import android.view.View
import androidx.room.Room
import com.google.gson.Gson
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.database.AppDatabase
import com.quavevik.howApp.entity.DownloadContentModel
import com.quavevik.howApp.ui.dashboard.PHONE
import com.quavevik.howApp.ui.dashboard.launchMain
import com.quavevik.howApp.ui.dashboard.row
import com.quavevik.howApp.ui.primer.column
import com.quavevik.howApp.waitUntil
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class DownloadsJobsTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun offlineTheDownloadedPostsAreListedAndDeleted() {
        backend.signIn()
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.filesDir, "boats.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Each of these fields gets an empty JSON array, so Gson fills it with an empty list
        // rather than leaving it unset.
        val lists = listOf("tags", "flagged", "multiple_media", "age_group", "users_notify", "multiple_items", "multiple_steps",
            "categories", "themes", "purpose_of_activity", "clap_users", "multipleFilePath").joinToString("") { "\"$it\":[]," }
        val saved = """{$lists"_id":"p1","title":"Saved boats","filePath":"${file.path}"}"""
        // Uses the database name the launched screen reads from, and is closed before launch so
        // the activity's own instance reads this row.
        Room.databaseBuilder(app, AppDatabase::class.java, "howapp_database").allowMainThreadQueries().build().run {
            downloadedContentDao().saveVideo(Gson().fromJson(saved, DownloadContentModel::class.java))
            close()
        }
        // A null active network reads as offline, which is what shows the offline message and its
        // go-to-download button.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val main = launchMain()
        main.findViewById<View>(R.id.view_offline_message_go_to_download_button).performClick()
        val list = R.id.fragment_downloaded_content_recycler_view
        val title = R.id.item_downloaded_content_title_text_view
        waitUntil { main.row(list, title, "Saved boats") != null }

        main.row(list, title, "Saved boats")!!.findViewById<View>(R.id.item_downloaded_content_delete_image_view).performClick()
        waitUntil { main.row(list, title, "Saved boats") == null }
        assertFalse(file.exists())
        waitUntil { column("SELECT post_id FROM tbl_offline_content").isEmpty() }
        waitUntil { main.findViewById<View>(R.id.fragment_downloaded_content_empty_layout).visibility == View.VISIBLE }
    }
}
