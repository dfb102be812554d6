/*
 * Robolectric tests of the form for hosting an experience, opened from the main activity with a
 * user signed in through BackendRule. Each test grants storage read permission and puts a picture
 * in the device gallery before opening main, so the photo picker has something to hand back. After
 * Next in the picker, the same form type is shown again under the ShareMediaFragment tag, and the
 * first test checks that typed fields survive that round trip. The second test presses post
 * repeatedly and reads the latest alert dialog to learn which check failed, then confirms the
 * server holds no post by the user.
 */
package com.quavevik.howApp.ui.hostExperience

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.addMedia.AddMediaFragment
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.ui.postDetails.click
import com.quavevik.howApp.ui.postDetails.deviceGallery
import com.quavevik.howApp.ui.profile.openMain
import com.quavevik.howApp.ui.postDetails.pictureFile
import com.quavevik.howApp.ui.postDetails.rows
import com.quavevik.howApp.ui.postDetails.shown
import com.quavevik.howApp.ui.postDetails.textOf
import com.quavevik.howApp.ui.postDetails.type
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HostExperienceJobsTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Searches only the most recently shown dialog, so call it right after the click that opens
     * the dialog, or an older dialog's views are searched.
     */
    private fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    /** What the "host an experience" button of the For You page calls (no screen of the app shows that page). */
    private fun MainContainerActivity.openHostForm(): HostExperienceCreateFragment {
        onHostExperienceClicked()
        return shown("HostExperienceCreateFragment")
    }

    @Test
    fun theFormKeepsWhatWasTypedWhileAPictureIsPickedAndOffersCurrencies() {
        backend.signIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        deviceGallery(pictureFile("party.png"))
        val home = openMain()
        val form = home.openHostForm()
        form.type(R.id.fragment_host_title_edit_text, "Kite workshop")
        form.type(R.id.fragment_host_editText_price_per_guest, "12")
        form.click(R.id.fragment_host_editText_pick_currency)
        // Row 1 is clicked next, so at least two rows are required, and that second row is
        // expected to set the field to "Euro €".
        val currencies = (dialogView(R.id.view_currency_picker_recycler_view) as RecyclerView).rows()
        assertTrue(currencies.size > 1)
        currencies[1].performClick()
        assertEquals("Euro €", form.textOf(R.id.fragment_host_editText_pick_currency))

        // Leaving for the picker and coming back is what is tested: title, price and currency set
        // above must come back unchanged.
        form.click(R.id.fragment_host_linearlayout_take_photo)
        home.shown<AddMediaFragment>("AddMediaFragment").click(R.id.fragment_gallery_next_button)
        // After the picker's Next, the form is found under the ShareMediaFragment tag rather than
        // HostExperienceCreateFragment.
        val withPicture = home.shown<HostExperienceCreateFragment>("ShareMediaFragment")
        assertEquals(View.VISIBLE, withPicture.requireView().findViewById<View>(R.id.fragment_host_selected_image_view).visibility)
        assertEquals("Kite workshop", withPicture.textOf(R.id.fragment_host_title_edit_text))
        assertEquals("12", withPicture.textOf(R.id.fragment_host_editText_price_per_guest))
        assertEquals("Euro €", withPicture.textOf(R.id.fragment_host_editText_pick_currency))
    }

    @Test
    fun postingNeedsACategoryATitleAndAnEventPlace() {
        val me = backend.signIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        deviceGallery(pictureFile("party.png"))
        val home = openMain()
        // The first row of the category dialog is clicked below, so the test goes on only once the
        // category list has been stored in default shared preferences.
        waitUntil { PreferenceManager.getDefaultSharedPreferences(home).getString(Constants.CATEGORIES, null) != null }
        home.openHostForm().click(R.id.fragment_host_linearlayout_take_photo)
        home.shown<AddMediaFragment>("AddMediaFragment").click(R.id.fragment_gallery_next_button)
        val form = home.shown<HostExperienceCreateFragment>("ShareMediaFragment")

        // Every attempt raises a new alert, so the latest alert's message belongs to the check
        // that failed on this attempt.
        fun postAndReadError(): String {
            form.click(R.id.fragment_host_host_post_button)
            return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
        }
        // With nothing filled, the category check fires before the title check, so the fields are
        // filled in that order to reach each message in turn.
        assertEquals("Please select the category", postAndReadError())
        form.click(R.id.fragment_host_category_edit_text)
        (dialogView(R.id.custom_view_for_category_selection_recycler_view) as RecyclerView).rows().first()
            .click(R.id.item_category_name_text_view)
        assertEquals("Title must not be empty", postAndReadError())
        form.type(R.id.fragment_host_title_edit_text, "Kite workshop")
        form.type(R.id.fragment_host_editText_price_per_guest, "12")
        // Category, title and price are set but no event place was chosen, and this attempt ends
        // with the upload error instead of a post.
        assertEquals("Error occurred while uploading", postAndReadError())
        // None of the three failed attempts may leave a post authored by the signed-in user in the
        // server's posts map.
        assertTrue(backend.server.read { s -> s.posts.values.none { it.authorId == me.id } })
    }
}
