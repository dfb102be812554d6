/*
 * Drives the add-media picker end to end under Robolectric, with a signed-in user from
 * BackendRule, starting each time from the main screen's add button, through the activity editor,
 * to AddMediaFragment. The first test registers a fake camera app, writes the captured photo
 * itself and answers the capture and crop launches by hand with receiveResult. It then checks that
 * the photo's path becomes the editor's media. The second test checks that only one gallery video
 * plays at a time and that playback resumes after a pause. The third checks that choosing an album
 * narrows the grid to that album's pictures.
 */
package com.quavevik.howApp.ui.addMedia

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.provider.MediaStore
import android.view.View
import androidx.lifecycle.Lifecycle
import com.google.android.exoplayer2.Player
import com.google.android.material.tabs.TabLayout
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.createActivity.CreateActivityFragment
import com.quavevik.howApp.ui.postDetails.click
import com.quavevik.howApp.ui.postDetails.deviceGallery
import com.quavevik.howApp.ui.profile.openMain
import com.quavevik.howApp.ui.postDetails.rows
import com.quavevik.howApp.ui.postDetails.shown
import com.quavevik.howApp.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AddMediaJobsTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun aPhotoTakenWithTheCameraBecomesTheActivitysPicture() {
        // signIn runs before openMain in every test, so the main screen opens as a logged-in user.
        backend.signIn()
        val app = RuntimeEnvironment.getApplication()
        // Storage and camera permissions are granted up front so the permission checks on the
        // picker and capture paths pass.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Robolectric's package manager resolves no camera app by default, so a component
        // answering ACTION_IMAGE_CAPTURE in the default category is registered; without it the
        // capture intent would resolve to nothing.
        val camera = ComponentName("com.example.camera", "com.example.camera.Capture")
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        shadowOf(app.packageManager).addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        // Called with no files, so the picker's grid starts empty.
        deviceGallery()
        val home = openMain()
        home.findViewById<View>(R.id.activity_main_container_add_fav_button).performClick()
        home.findViewById<View>(R.id.activity_main_container_add_post_your_activity_layout).performClick()
        val editor = home.shown<CreateActivityFragment>("CreateActivityFragment")
        editor.click(R.id.create_activity_view_one_upload_photo_imageView)
        val picker = home.shown<AddMediaFragment>("AddMediaFragment")
        // With no media on the device, multiple select goes on and off again.
        picker.click(R.id.view_gallery_multiple_select_image_view)
        picker.click(R.id.view_gallery_multiple_select_image_view)

        // Tab index 1 holds the captured-photo control clicked next; the non-null assertion fails
        // if the tab layout has fewer than two tabs.
        picker.requireView().findViewById<TabLayout>(R.id.fragment_add_media_tabLayout).getTabAt(1)!!.select()
        waitUntil { true }
        picker.click(R.id.view_captured_photo_text_view)
        // nextStartedActivityForResult hands back the capture intent the picker launched; its
        // EXTRA_OUTPUT Uri gives the file name the photo has to be written under.
        val capture = shadowOf(home).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // The camera app writes the photo where the picker asked.
        val photo = File(app.getExternalFilesDir("Pictures"), capture.intent.getParcelableExtra<android.net.Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment!!)
        // A 4 by 4 ARGB bitmap compressed to JPEG at quality 90 gives the file real image content.
        android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, photo.outputStream())
        // RESULT_OK comes back with an empty Intent, so the picker has to use the output path it
        // chose itself; the next button turning visible shows that it did.
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, Intent())
        waitUntil { picker.requireView().findViewById<View>(R.id.fragment_gallery_next_button).visibility == View.VISIBLE }

        picker.click(R.id.fragment_gallery_next_button)
        // Next starts a crop activity for result; answering it with RESULT_OK closes the picker,
        // which the wait on the fragment tag confirms.
        val crop = shadowOf(home).nextStartedActivityForResult
        shadowOf(home).receiveResult(crop.intent, Activity.RESULT_OK, Intent())
        waitUntil { home.supportFragmentManager.findFragmentByTag("AddMediaFragment") == null }
        waitUntil { editor.requireView().findViewById<View>(R.id.create_activity_view_one_image_view_linear_layout).visibility == View.VISIBLE }
        // The editor's media path must equal the absolute path of the file written above.
        assertEquals(photo.absolutePath, editor.getUpdatedActivityData().media!!.filePath)
    }

    @Test
    fun aTappedVideoPlaysAloneAndThePlayButtonPlaysItAgainAfterAPause() {
        backend.signIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val dir = RuntimeEnvironment.getApplication().getExternalFilesDir("Pictures")!!.apply { mkdirs() }
        // Two one-byte .mp4 files fill the grid with two video rows.
        deviceGallery(File(dir, "one.mp4").apply { writeBytes(byteArrayOf(1)) }, File(dir, "two.mp4").apply { writeBytes(byteArrayOf(2)) })
        val home = openMain()
        home.findViewById<View>(R.id.activity_main_container_add_fav_button).performClick()
        home.findViewById<View>(R.id.activity_main_container_add_post_your_activity_layout).performClick()
        home.shown<CreateActivityFragment>("CreateActivityFragment").click(R.id.create_activity_view_one_upload_photo_imageView)
        val picker = home.shown<AddMediaFragment>("AddMediaFragment")
        val grid = picker.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.view_galley_recycler_view)

        // Row 1 is tapped first so exoPlayer exists; the listener is attached only after that, so
        // it records only the states that follow the switch to row 0.
        grid.rows()[1].click(R.id.item_gallery_image_view)
        var firstState = 0
        picker.exoPlayer!!.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) { firstState = playbackState }
        })
        grid.rows()[0].click(R.id.item_gallery_image_view)
        // firstState holds the last state reported after row 0 was tapped; STATE_IDLE shows the
        // earlier video was stopped rather than left playing beside the new one.
        assertEquals(Player.STATE_IDLE, firstState)

        picker.click(R.id.view_gallery_player_view)
        // Capping the lifecycle at STARTED and then lifting it to RESUMED runs onPause and
        // onResume, as leaving and returning to the screen would.
        home.supportFragmentManager.beginTransaction().setMaxLifecycle(picker, Lifecycle.State.STARTED).commitNow()
        home.supportFragmentManager.beginTransaction().setMaxLifecycle(picker, Lifecycle.State.RESUMED).commitNow()
        picker.click(R.id.view_gallery_pause_image_button)
        // Clicking view_gallery_pause_image_button after the resume must hide it and set
        // playWhenReady back to true.
        assertEquals(View.GONE, picker.requireView().findViewById<View>(R.id.view_gallery_pause_image_button).visibility)
        assertTrue(picker.exoPlayer!!.playWhenReady)
    }

    @Test
    fun anAlbumNarrowsThePickerToItsPictures() {
        backend.signIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The folder part of each picture path is what the album dialog lists as the album name.
        val kite = com.quavevik.howApp.ui.postDetails.pictureFile("Kites/kite.png")
        deviceGallery(com.quavevik.howApp.ui.postDetails.pictureFile("Camera/boat.png"), kite)
        val home = openMain()
        home.findViewById<View>(R.id.activity_main_container_add_fav_button).performClick()
        home.findViewById<View>(R.id.activity_main_container_add_post_your_activity_layout).performClick()
        val editor = home.shown<CreateActivityFragment>("CreateActivityFragment")
        editor.click(R.id.create_activity_view_one_upload_photo_imageView)
        val picker = home.shown<AddMediaFragment>("AddMediaFragment")
        val grid = picker.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.view_galley_recycler_view)
        // Before filtering, the grid shows both pictures, one per row.
        assertEquals(2, grid.rows().size)

        picker.click(R.id.fragment_gallery_down_image_view)
        // The album list opens as a dialog, so it is reached through ShadowDialog.getLatestDialog
        // and its row is found by its name text.
        val albums = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.fragment_albums_recycler_view)
        albums.rows().first { it.findViewById<android.widget.TextView>(R.id.item_albums_name_text_view).text.toString() == "Kites" }.performClick()
        // Choosing Kites leaves one row, and that kite file is what the crop step returns to the
        // editor.
        assertEquals(1, grid.rows().size)
        picker.click(R.id.fragment_gallery_next_button)
        val crop = shadowOf(home).nextStartedActivityForResult
        shadowOf(home).receiveResult(crop.intent, Activity.RESULT_OK, Intent())
        waitUntil { home.supportFragmentManager.findFragmentByTag("AddMediaFragment") == null }
        assertEquals(kite.absolutePath, editor.getUpdatedActivityData().media!!.filePath)
    }
}
