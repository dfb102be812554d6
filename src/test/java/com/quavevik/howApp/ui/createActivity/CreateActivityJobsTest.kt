/*
 * Drives the activity editor, the quick-share flow and PreviewActivityFragment under Robolectric
 * against the server from BackendRule, then checks what the server stored. Three extension helpers
 * carry most of the steps. startNewActivity opens the editor from the add menu. pickNewestPicture
 * accepts the picker's choice and answers the crop launch. fillInTheRestAndPublish fills the
 * required fields, previews and publishes. Dialogs are found through ShadowDialog's latest dialog,
 * so each lookup has to follow the click that opened that dialog. Tests cover a full publish, the
 * order of validation errors, drafts, quick posts, multi-picture activities and an author
 * retitling a quick post.
 */
package com.quavevik.howApp.ui.createActivity

import android.Manifest
import backend.MediaRef
import android.app.Activity
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.di.modules.AppModule
import com.quavevik.howApp.ui.addMedia.AddMediaFragment
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.ui.postDetails.click
import com.quavevik.howApp.ui.postDetails.deviceGallery
import com.quavevik.howApp.ui.profile.openMain
import com.quavevik.howApp.ui.postDetails.openPost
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
class CreateActivityJobsTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Searches only the most recently shown dialog, so it must be called after the click that
     * opens the intended one.
     */
    private fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    /** Home → "+" → "your activity": the editor. */
    private fun MainContainerActivity.startNewActivity(): CreateActivityFragment {
        findViewById<View>(R.id.activity_main_container_add_fav_button).performClick()
        findViewById<View>(R.id.activity_main_container_add_post_your_activity_layout).performClick()
        return shown("CreateActivityFragment")
    }

    /** Picks the newest gallery item in the media picker and accepts the crop. */
    private fun MainContainerActivity.pickNewestPicture() {
        val picker = shown<AddMediaFragment>("AddMediaFragment")
        picker.click(R.id.fragment_gallery_next_button)
        val crop = shadowOf(this).nextStartedActivityForResult
        // The crop is answered with RESULT_OK and an empty Intent; the helper returns only once
        // AddMediaFragment is gone, so callers continue in the editor.
        shadowOf(this).receiveResult(crop.intent, Activity.RESULT_OK, Intent())
        waitUntil { supportFragmentManager.findFragmentByTag("AddMediaFragment") == null }
    }

    /** Description, a step, a material, a category and an age group; then preview and publish. */
    private fun MainContainerActivity.fillInTheRestAndPublish(editor: CreateActivityFragment, title: String) {
        editor.type(R.id.create_activity_view_one_name_edit_text, title)
        editor.type(R.id.create_activity_view_two_description_edit_text, "Fold and float")
        editor.type(R.id.create_activity_view_steps_edit_text, "Fold the paper")
        // The add button moves the typed step into the list; the first test expects exactly this
        // one entry in multipleSteps, and likewise one in multipleItems for the material.
        editor.click(R.id.create_activity_view_add_steps_button)
        editor.type(R.id.create_activity_view_materials_edit_text, "Paper")
        editor.click(R.id.create_activity_view_add_materials_button)
        // The first theme row becomes the category and done confirms it; publishing without a
        // category brings up the alert checked in publishingNeedsAPictureAndThenACategory.
        editor.click(R.id.create_activity_view_five_category_edit_text)
        (dialogView(R.id.view_select_theme_recycler_view) as RecyclerView).rows().first().click(R.id.item_theme_card_view)
        dialogView(R.id.view_select_theme_done_text_view).performClick()
        // The age group is chosen by ticking the first row's checkbox directly, then confirmed
        // with the done button.
        editor.click(R.id.create_activity_view_five_age_group_edit_text)
        (dialogView(R.id.view_for_age_group_recycler_view) as RecyclerView).rows().first().findViewById<CheckBox>(R.id.item_sort_by_age_group_checkbox).isChecked = true
        dialogView(R.id.view_for_age_group_done_button).performClick()

        editor.click(R.id.fragment_create_activity_preview_text_view)
        val preview = shown<PreviewActivityFragment>("PreviewActivityFragment")
        // Waiting for the preview to show the title ensures it has the editor's data before
        // publish is clicked.
        waitUntil { preview.textOf(R.id.fragment_preview_activity_title_text_view) == title }
        preview.click(R.id.fragment_preview_activity_publish_button)
    }

    @Test
    fun aNewActivityWithAPictureIsPublishedFromThePreview() {
        val me = backend.signIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        deviceGallery(pictureFile("boat.png"))
        val home = openMain()
        // The category dialog lists categories read from shared preferences, so the editor is
        // opened only once the CATEGORIES key has been written after sign-in.
        waitUntil { PreferenceManager.getDefaultSharedPreferences(home).getString(Constants.CATEGORIES, null) != null }
        val editor = home.startNewActivity()

        editor.click(R.id.create_activity_view_one_upload_photo_imageView)
        home.pickNewestPicture()
        // The image container turning visible shows that the picked picture reached the editor.
        waitUntil { editor.requireView().findViewById<View>(R.id.create_activity_view_one_image_view_linear_layout).visibility == View.VISIBLE }

        home.fillInTheRestAndPublish(editor, "Paper boats")

        waitUntil { backend.server.read { s -> s.posts.values.any { it.authorId == me.id && it.title == "Paper boats" } } }
        // single also proves the author ends up with exactly one post.
        val post = backend.server.read { s -> s.posts.values.single { it.authorId == me.id } }
        assertEquals(listOf("Fold the paper"), post.multipleSteps)
        assertEquals(listOf("Paper"), post.multipleItems)
        assertEquals("IMAGE", post.type)
        assertTrue(post.media.isNotEmpty())
        waitUntil { home.supportFragmentManager.findFragmentByTag("PreviewActivityFragment") == null }
        // The calendar reads the post, saved there with no purposes and reminders, from the app's database.
        var calendar: List<String>? = null
        // observeForever needs no LifecycleOwner; calendar stays null until the first emission,
        // and the wait lasts until the list holds just this title.
        AppModule().provideDatabase(RuntimeEnvironment.getApplication()).calendarPostsDao().getCalendarPosts()
            .observeForever { posts -> calendar = posts.map { it.title.toString() } }
        waitUntil { calendar == listOf("Paper boats") }
    }

    @Test
    fun publishingNeedsAPictureAndThenACategory() {
        backend.signIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        deviceGallery(pictureFile("boat.png"))
        val home = openMain()
        val editor = home.startNewActivity()
        editor.type(R.id.create_activity_view_one_name_edit_text, "Paper boats")
        editor.click(R.id.fragment_create_activity_preview_text_view)
        val preview = home.shown<PreviewActivityFragment>("PreviewActivityFragment")
        // Publishing with only a name is refused first for the missing image, with the
        // emptyImageError toast.
        preview.click(R.id.fragment_preview_activity_publish_button)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.emptyImageError), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())

        // "Add steps" leads back to the editor's second page.
        preview.click(R.id.fragment_preview_activity_add_steps_text_view)
        waitUntil { home.supportFragmentManager.findFragmentByTag("PreviewActivityFragment") == null }
        waitUntil { editor.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.fragment_create_activity_view_pager).currentItem == 1 }
        editor.click(R.id.create_activity_view_one_upload_photo_imageView)
        home.pickNewestPicture()
        editor.click(R.id.fragment_create_activity_preview_text_view)
        home.shown<PreviewActivityFragment>("PreviewActivityFragment").click(R.id.fragment_preview_activity_publish_button)
        // With a picture but no category, an alert asks for the category instead.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("Please select the category", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // Neither refusal may create a post on the server.
        assertTrue(backend.server.read { it.posts.isEmpty() })
    }

    @Test
    fun closingTheEditorSavesADraftThatOpensAgainFromTheProfile() {
        backend.signIn()
        val home = openMain()
        val editor = home.startNewActivity()
        editor.type(R.id.create_activity_view_one_name_edit_text, "Kite day")
        // Closing asks for confirmation; the positive button closes the editor, and the profile
        // later lists the typed title as a draft.
        editor.click(R.id.fragment_create_activity_close_text_view)
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { home.supportFragmentManager.findFragmentByTag("CreateActivityFragment") == null }

        home.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.activity_main_container_bottomNavigationView)
            .selectedItemId = R.id.bottom_navbar_menu_profile
        lateinit var drafts: RecyclerView
        // The profile's draft list fills in later, so the recycler is fetched again on each poll
        // until it has an adapter and at least one row.
        waitUntil {
            drafts = home.findViewById(R.id.fragment_profile_draft_recycler_view)
            drafts.adapter != null && drafts.rows().isNotEmpty()
        }
        drafts.rows().first().performClick()
        val reopened = home.shown<CreateActivityFragment>("CreateActivityFragment")
        waitUntil { reopened.textOf(R.id.create_activity_view_one_name_edit_text) == "Kite day" }
    }

    @Test
    fun aQuickPostWithTwoPicturesIsPublished() {
        val me = backend.signIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        deviceGallery(pictureFile("a.png"), pictureFile("b.png"))
        val home = openMain()
        home.findViewById<View>(R.id.activity_main_container_add_fav_button).performClick()
        home.findViewById<View>(R.id.activity_main_container_add_post_quick_share_layout).performClick()
        // Quick share uses its own picker and FragmentQuickShare, both looked up by tag as plain
        // Fragments.
        val picker = home.shown<androidx.fragment.app.Fragment>("FragmentImagePicker")
        val grid = picker.requireView().findViewById<RecyclerView>(R.id.fragment_image_picker_recycler_view)
        waitUntil { grid.rows().size == 2 }
        // Tapping every row selects both pictures, so the stored post must have quickPost set and
        // two entries in multipleMedia.
        grid.rows().forEach { it.click(R.id.item_gallery_image_view) }
        picker.click(R.id.fragment_image_picker_done_button)

        val quick = home.shown<androidx.fragment.app.Fragment>("FragmentQuickShare")
        quick.type(R.id.fragment_quick_share_post_name_edit_text, "Two boats")
        quick.click(R.id.fragment_quick_share_next_text_view)
        val preview = home.shown<PreviewActivityFragment>("PreviewActivityFragment")
        waitUntil { preview.textOf(R.id.fragment_preview_activity_title_text_view) == "Two boats" }
        preview.click(R.id.fragment_preview_activity_publish_button)

        waitUntil { backend.server.read { s -> s.posts.values.any { it.authorId == me.id } } }
        val post = backend.server.read { s -> s.posts.values.single { it.authorId == me.id } }
        assertEquals("Two boats", post.title)
        assertTrue(post.quickPost)
        assertEquals(2, post.multipleMedia.size)
    }

    @Test
    fun anActivityWithSeveralPicturesIsPublished() {
        val me = backend.signIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        deviceGallery(pictureFile("a.png"), pictureFile("b.png"))
        val home = openMain()
        val editor = home.startNewActivity()
        editor.click(R.id.create_activity_view_one_upload_photo_imageView)
        val picker = home.shown<AddMediaFragment>("AddMediaFragment")
        // Multiple select is turned on before the rows are tapped, and next then goes through
        // MultipleImageFragment, with no crop result to answer.
        picker.click(R.id.view_gallery_multiple_select_image_view)
        val grid = picker.requireView().findViewById<RecyclerView>(R.id.view_galley_recycler_view)
        grid.rows().forEach { it.click(R.id.item_gallery_image_view) }
        picker.click(R.id.fragment_gallery_next_button)
        home.shown<androidx.fragment.app.Fragment>("MultipleImageFragment").click(R.id.fragment_multiple_image_selected_next_button)

        waitUntil { home.supportFragmentManager.findFragmentByTag("MultipleImageFragment") == null }
        waitUntil { editor.requireView().findViewById<View>(R.id.create_activity_view_one_viewPager_layout).visibility == View.VISIBLE }
        // The categories only have to be in preferences before fillInTheRestAndPublish opens the
        // category dialog.
        waitUntil { PreferenceManager.getDefaultSharedPreferences(home).getString(Constants.CATEGORIES, null) != null }
        home.fillInTheRestAndPublish(editor, "Two boats")

        waitUntil { backend.server.read { s -> s.posts.values.any { it.authorId == me.id } } }
        assertEquals(2, backend.server.read { s -> s.posts.values.single { it.authorId == me.id }.multipleMedia.size })
    }

    @Test
    fun theAuthorRetitlesOwnQuickPostKeepingItsPictures() {
        val me = backend.signIn()
        // Two media items are stored on the server first, and the post refers to their ids through
        // MediaRef entries.
        val a = backend.server.storeMedia(byteArrayOf(1))
        val b = backend.server.storeMedia(byteArrayOf(2))
        val postId = backend.server.createPost(me.id, "Two boats") {
            quickPost = true
            tags += "water"
            multipleMedia += MediaRef("r1", a, "IMAGE")
            multipleMedia += MediaRef("r2", b, "IMAGE")
        }
        val home = openMain()
        val details = home.openPost(postId, "Two boats")
        details.click(R.id.fragment_content_details_more_options_image_view)
        dialogView(R.id.view_option_to_edit_post_text_view).performClick()

        val picker = home.shown<androidx.fragment.app.Fragment>("FragmentImagePicker")
        // The picker's image strip becoming visible shows the post's existing pictures are loaded;
        // done is clicked without picking new ones.
        waitUntil { picker.requireView().findViewById<View>(R.id.fragment_image_picker_image_view_linear_layout).visibility == View.VISIBLE }
        picker.click(R.id.fragment_image_picker_done_button)
        val quick = home.shown<androidx.fragment.app.Fragment>("FragmentQuickShare")
        waitUntil { quick.textOf(R.id.fragment_quick_share_post_name_edit_text) == "Two boats" }
        quick.type(R.id.fragment_quick_share_post_name_edit_text, "Two paper boats")
        quick.click(R.id.fragment_quick_share_next_text_view)
        home.shown<PreviewActivityFragment>("PreviewActivityFragment").click(R.id.fragment_preview_activity_publish_button)

        waitUntil { backend.server.post(postId)!!.title == "Two paper boats" }
        // Retitling must keep the media ids in their order and leave the tag list as it was.
        assertEquals(listOf(a, b), backend.server.post(postId)!!.multipleMedia.map { it.media })
        assertEquals(listOf("water"), backend.server.post(postId)!!.tags)
    }
}
