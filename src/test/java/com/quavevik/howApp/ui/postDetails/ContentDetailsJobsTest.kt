/*
 * Exercises the post details screen against the BackendRule server under Robolectric. Each test
 * signs in, usually creates a post by Bob, opens the main screen and reaches the details through
 * openPost, then acts by clicks and dialog choices. Outcomes are checked in server records,
 * toasts, the latest dialog, started intents, files on external storage, and fragments found by
 * tag. Default shared preferences supply the flags the screen branches on: login type, IS_PAID,
 * TOTAL_COINS and ambassador. The bobId field is filled by bobsPost and read by bobsPostByOther,
 * so the first must run before the second.
 */
package com.quavevik.howApp.ui.postDetails

import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Clap
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.createActivity.CreateActivityFragment
import com.quavevik.howApp.ui.createActivity.PreviewActivityFragment
import com.quavevik.howApp.ui.fullScreen.FullScreenActivity
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.ui.mediaInWebView.MediaWebViewActivity
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.quavevik.howApp.ui.profile.openMain

@RunWith(RobolectricTestRunner::class)
class ContentDetailsJobsTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Because this is lateinit, reading it before bobsPost has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bobId: String

    /**
     * Every call creates Bob on the server and then his post. The init block adjusts the post
     * before it is stored, and the title defaults to the one the tests pass to openPost.
     */
    private fun bobsPost(title: String = "Paper boats", init: backend.Post.() -> Unit = {}): String {
        bobId = backend.server.createUser("bob@example.com", "secret1", "Bob").id
        return backend.server.createPost(bobId, title, init)
    }

    /**
     * Tests write flags here to switch the screen's branches, such as guest versus member, paid,
     * or the coin balance.
     */
    private fun MainContainerActivity.prefs() = PreferenceManager.getDefaultSharedPreferences(this)
    private fun dialogClick(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
    /**
     * Expected texts come from the app's resources, so the assertions follow the string values
     * rather than copies of them.
     */
    private fun string(id: Int) = org.robolectric.RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun openingAPostShowsItAndAClapReachesTheServer() {
        val me = backend.signIn()
        val postId = bobsPost { description = "Fold and float"; purposeOfActivity = mutableListOf("Learning", "Fine motor") }

        val home = openMain()
        val details = home.openPost(postId, "Paper boats")
        assertEquals("Bob", details.textOf(R.id.fragment_content_details_author_text_view))
        val purposes = details.requireView().findViewById<ListView>(R.id.fragment_content_details_purpose_recycler_view)
        // Each adapter position is rendered and its text1 read, so the list must show both
        // purposes in stored order.
        assertEquals(listOf("Learning", "Fine motor"), (0 until purposes.adapter.count)
            .map { purposes.adapter.getView(it, null, purposes).findViewById<TextView>(android.R.id.text1).text.toString() })

        details.click(R.id.fragment_content_details_clap_layout)
        waitUntil { backend.server.clapsOf(postId)[me.id] == 1 }
        // A single tap gives this user exactly 1 clap on the server and a counter of "1". After
        // this check, a second post's details are opened over the first.
        assertEquals("1", details.textOf(R.id.fragment_content_details_clap_count_text_view))

        // A second post's details open over the first.
        home.openPost(bobsPostByOther(), "Kites")
    }

    @Test
    fun theTenthClapIsTheLastAndAGuestIsAskedToSignInInstead() {
        val me = backend.signIn()
        val postId = bobsPost()
        // A seeded clap record with count 10 puts this user at the quota, so the next tap must be
        // refused with a toast and the count stays at 10.
        backend.server.read { s -> s.claps += Clap(s.newId(), postId, me.id, 10, s.now()) }
        val home = openMain()
        val details = home.openPost(postId, "Paper boats")
        details.click(R.id.fragment_content_details_clap_layout)
        waitUntil { ShadowToast.getTextOfLatestToast() == string(R.string.clapQuotaReached) }
        assertEquals(10, backend.server.clapsOf(postId)[me.id])

        // Without USER_LOGIN_TYPE, the freshly opened main screen behaves as a guest's: tapping
        // clap shows the guest sign-in dialog and records nothing.
        home.prefs().edit().remove(Constants.USER_LOGIN_TYPE).commit()
        val other = bobsPostByOther()
        val guestView = openMain().openPost(other, "Kites")
        guestView.click(R.id.fragment_content_details_clap_layout)
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.view_guest_login_text_view))
        assertTrue(backend.server.clapsOf(other).isEmpty())
    }

    private fun bobsPostByOther() = backend.server.createPost(bobId, "Kites")

    @Test
    fun aClapTheServerRefusesIsTakenBack() {
        backend.signIn()
        val postId = bobsPost()
        val details = openMain().openPost(postId, "Paper boats")
        // The post is removed after the screen has loaded, so the clap request fails on the
        // server.
        backend.server.read { s -> s.posts.remove(postId) }

        details.click(R.id.fragment_content_details_clap_layout)
        // The counter rises to "1" immediately, before any reply. After the error toast, both the
        // counter and the "0 claps" label fall back to zero.
        assertEquals("1", details.textOf(R.id.fragment_content_details_clap_count_text_view))
        waitUntil { ShadowToast.getTextOfLatestToast() == string(R.string.systemErrorMessage) }
        assertEquals("0", details.textOf(R.id.fragment_content_details_clap_count_text_view))
        assertEquals("0 ${string(R.string.claps)}", details.textOf(R.id.fragment_content_details_textView1))
    }

    @Test
    fun theClappersOfAPostAreListed() {
        backend.signIn()
        val postId = bobsPost()
        val cat = backend.server.createUser("cat@example.com", "secret1", "Cat")
        // Cat's 2 claps are stored directly, so Cat must appear as a row in the claps list.
        backend.server.read { s -> s.claps += Clap(s.newId(), postId, cat.id, 2, s.now()) }
        val home = openMain()
        home.openPost(postId, "Paper boats").click(R.id.fragment_content_details_claps_details_view)
        val claps = home.shown<androidx.fragment.app.Fragment>("ClapsDetailsFragment")
        waitUntil {
            claps.requireView().findViewById<RecyclerView>(R.id.fragment_claps_details_recycler_view).rows()
                .any { it.findViewById<android.widget.TextView>(R.id.item_claps_details_user_name_text_view).text.toString() == "Cat" }
        }
    }

    @Test
    fun sharingAPostOffersItsLink() {
        backend.signIn()
        val postId = bobsPost()
        val home = openMain()
        home.openPost(postId, "Paper boats").click(R.id.fragment_content_details_share_layout)
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real share intent, whose EXTRA_TEXT must name the post and end
        // with the post's shared link path.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("Paper boats") && text.endsWith("/shared_post/$postId"))
    }

    @Test
    fun savingToAShelfAndPlanningInARoutineOpenTheirScreensAndARoutineNeedsASubscription() {
        backend.signIn()
        val postId = bobsPost()
        val home = openMain()
        val details = home.openPost(postId, "Paper boats")
        details.click(R.id.fragment_content_details_add_to_shelf_layout)
        home.shown<androidx.fragment.app.Fragment>("SavePostToLessonFragment")

        details.click(R.id.fragment_content_details_add_to_calendar_layout)
        // Without IS_PAID, the calendar action opens the subscription screen instead of the
        // routine screen. Once the flag is set, the same tap opens the routine screen.
        home.shown<androidx.fragment.app.Fragment>("SubscriptionFragment")
        assertNull(home.supportFragmentManager.findFragmentByTag("AssignOtherActivityToRoutineFragment"))

        home.prefs().edit().putBoolean(Constants.IS_PAID, true).commit()
        details.click(R.id.fragment_content_details_add_to_calendar_layout)
        home.shown<androidx.fragment.app.Fragment>("AssignOtherActivityToRoutineFragment")
    }

    @Test
    fun aPaidPostIsLockedUntilUnlockedWithCoins() {
        val me = backend.signIn()
        val postId = bobsPost { paidContent = true; coins = 20 }
        backend.server.giveCoins(me.id, 50)
        val home = openMain()
        // The local balance is set to match the server's, because a later check compares both.
        home.prefs().edit().putLong(Constants.TOTAL_COINS, 50).commit()
        val details = home.openPost(postId, "Paper boats")
        val unlock = details.requireView().findViewById<View>(R.id.fragment_content_details_unlock_stories_layout)
        assertEquals(View.VISIBLE, unlock.visibility)

        details.click(R.id.fragment_content_details_unlock_stories_view)
        dialogClick(R.id.view_unlock_paid_stories_view)
        waitUntil { ShadowToast.getTextOfLatestToast() == string(R.string.purchaseSuccess) }
        assertEquals(View.GONE, unlock.visibility)
        // Unlocking costs the post's 20 coins, so 50 − 20 = 30 on both the server and in the local
        // preferences, and the post joins the user's purchased list.
        assertEquals(30L, backend.server.coinsOf(me.id))
        assertEquals(30L, home.prefs().getLong(Constants.TOTAL_COINS, 0))
        assertTrue(postId in backend.server.user(me.id)!!.purchased)
    }

    @Test
    fun tooFewCoinsLeadToBuyingCoinsAndAnEarlierPurchaseIsReported() {
        val me = backend.signIn()
        val postId = bobsPost { paidContent = true; coins = 20 }
        val home = openMain()
        home.prefs().edit().putLong(Constants.TOTAL_COINS, 5).commit()
        val details = home.openPost(postId, "Paper boats")
        details.click(R.id.fragment_content_details_unlock_stories_view)
        // The local balance of 5 is below the price of 20, so the unlock leads to BuyCoinsFragment
        // and nothing is bought.
        dialogClick(R.id.view_unlock_paid_stories_view)
        home.shown<androidx.fragment.app.Fragment>("BuyCoinsFragment")
        assertTrue(backend.server.user(me.id)!!.purchased.isEmpty())

        // The post is marked as purchased on the server and the local balance is raised to 50, so
        // the local check passes and the server's "already purchased" answer is what the user
        // sees.
        backend.server.read { s -> s.users[me.id]!!.purchased += postId }
        home.prefs().edit().putLong(Constants.TOTAL_COINS, 50).commit()
        details.click(R.id.fragment_content_details_unlock_stories_view)
        dialogClick(R.id.view_unlock_paid_stories_view)
        waitUntil { ShadowToast.getTextOfLatestToast() == string(R.string.alreadyPurchases) }
        // The server balance stays 0, since no coins were ever granted in this test, which shows
        // that no charge was made.
        assertEquals(0L, backend.server.coinsOf(me.id))
    }

    @Test
    fun reportingAPostTwiceIsRefusedTheSecondTime() {
        val me = backend.signIn()
        val postId = bobsPost()
        val details = openMain().openPost(postId, "Paper boats")

        details.click(R.id.fragment_content_details_report_post_image_view)
        dialogClick(R.id.view_report_post_report_text_view)
        waitUntil { backend.server.reportsOf(postId).map { it.userId } == listOf(me.id) }
        waitUntil { ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(R.id.view_response_description_text_view)?.text == "Post Submitted For Review" }

        details.click(R.id.fragment_content_details_report_post_image_view)
        dialogClick(R.id.view_report_post_report_text_view)
        // The second report is answered with "Already Reported" and does not add a record, leaving
        // exactly one.
        waitUntil { ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(R.id.view_response_description_text_view)?.text == "Already Reported" }
        assertEquals(1, backend.server.reportsOf(postId).size)
    }

    @Test
    fun theAuthorDeletesOwnPost() {
        val me = backend.signIn()
        val postId = backend.server.createPost(me.id, "My kite")
        val details = openMain().openPost(postId, "My kite")
        // The author's own post hides the report icon.
        assertEquals(View.GONE, details.requireView().findViewById<View>(R.id.fragment_content_details_report_post_image_view).visibility)

        details.click(R.id.fragment_content_details_more_options_image_view)
        dialogClick(R.id.view_option_post_delete_text_view)
        // Deleting sets the softDelete flag; the post record stays on the server.
        waitUntil { backend.server.post(postId)!!.softDelete }
        waitUntil { ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(R.id.view_response_description_text_view)?.text == "Post delete Successful" }
    }

    @Test
    fun theAuthorEditsOwnPostThroughTheEditorAndPreview() {
        val me = backend.signIn()
        val media = backend.server.storeMedia(byteArrayOf(1, 2, 3))
        val postId = backend.server.createPost(me.id, "My kite") { this.media = media; categories += "c1"; description = "Red" }
        val home = openMain()
        val details = home.openPost(postId, "My kite")

        details.click(R.id.fragment_content_details_more_options_image_view)
        dialogClick(R.id.view_option_to_edit_post_text_view)
        val editor = home.shown<CreateActivityFragment>("CreateActivityFragment")
        // The editor opens prefilled with the post's current title.
        waitUntil { editor.textOf(R.id.create_activity_view_one_name_edit_text) == "My kite" }
        editor.type(R.id.create_activity_view_one_name_edit_text, "My blue kite")
        editor.click(R.id.fragment_create_activity_preview_text_view)
        val preview = home.shown<PreviewActivityFragment>("PreviewActivityFragment")
        waitUntil { preview.textOf(R.id.fragment_preview_activity_title_text_view) == "My blue kite" }
        preview.click(R.id.fragment_preview_activity_publish_button)

        waitUntil { backend.server.post(postId)!!.title == "My blue kite" }
        waitUntil { ShadowToast.getTextOfLatestToast() == string(R.string.successfullyEditedActivity) }
        // Changing only the title must keep the post's stored media id.
        assertEquals(media, backend.server.post(postId)!!.media)
    }

    @Test
    fun aLinkPostOpensInTheWebView() {
        backend.signIn()
        // For a URL post the title itself is the link, and tapping the title opens it.
        val postId = bobsPost("https://example.org/boats") { type = "URL" }
        val home = openMain()
        home.openPost(postId, "https://example.org/boats").click(R.id.fragment_content_details_title_text_view)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(MediaWebViewActivity::class.java.name, intent.component!!.className)
        // The web activity is built from the captured intent, so the URL it loads comes from that
        // intent's extras.
        val page = org.robolectric.Robolectric.buildActivity(MediaWebViewActivity::class.java, intent).setup().get()
        val web = page.findViewById<android.webkit.WebView>(R.id.activity_media_web_view_web_view)
        assertEquals("https://example.org/boats", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun aVideoPlaysFullScreenFromWhereItWas() {
        backend.signIn()
        val postId = bobsPost { type = "VIDEO"; media = "v1" }
        val home = openMain()
        val details = home.openPost(postId, "Paper boats")
        details.click(R.id.fragment_content_details_full_screen_image_view)
        val intent = shadowOf(home).nextStartedActivityForResult
        assertEquals(FullScreenActivity::class.java.name, intent.intent.component!!.className)
        // The full-screen player is started for a result with request code 50, so the playback
        // position can return to the details screen.
        assertEquals(50, intent.requestCode)
        assertTrue(intent.intent.getStringExtra(Constants.ARG_MEDIA_URI)!!.contains("/media/v1/$postId"))

        val full = org.robolectric.Robolectric.buildActivity(FullScreenActivity::class.java, intent.intent).setup().get()
        // Playback starts muted, with volume 0.
        assertEquals(0f, full.exoPlayer!!.volume)
        full.exoPlayer!!.seekTo(7000)
        full.findViewById<View>(R.id.activity_full_screen_close_image_view).performClick()
        assertTrue(full.isFinishing)
        // The close result is delivered back to the home activity, and the details player must
        // then resume at 7000 ms.
        shadowOf(home).receiveResult(intent.intent, android.app.Activity.RESULT_OK, shadowOf(full).resultIntent)
        val player = details.requireView().findViewById<com.google.android.exoplayer2.ui.PlayerView>(R.id.fragment_content_details_player_view).player!!
        assertEquals(7000L, player.currentPosition)
    }

    @Test
    fun theAuthorsNameOpensTheirProfile() {
        backend.signIn()
        val postId = bobsPost()
        val home = openMain()
        home.openPost(postId, "Paper boats").click(R.id.fragment_content_details_author_text_view)
        home.shown<androidx.fragment.app.Fragment>("ProfileFragment")
    }

    @Test
    fun subscribingAndOfflineDownloadLeadNonMembersToTheSubscription() {
        backend.signIn()
        val postId = bobsPost()
        val home = openMain()
        val details = home.openPost(postId, "Paper boats")
        assertEquals(View.VISIBLE, details.requireView().findViewById<View>(R.id.fragment_content_details_subscribe_text_view).visibility)
        details.click(R.id.fragment_content_details_subscribe_text_view)
        home.shown<androidx.fragment.app.Fragment>("SubscriptionFragment")
        home.supportFragmentManager.popBackStackImmediate()

        details.click(R.id.fragment_content_details_download_layout)
        // This post has no printables, so the printable option is hidden and the remaining option
        // sends a non-member to the subscription screen.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.view_post_cancel_all_claps_text_view).visibility)
        dialogClick(R.id.view_post_share_text_view)
        home.shown<androidx.fragment.app.Fragment>("SubscriptionFragment")
    }

    @Test
    fun aSnappedPhotoIsPostedAsACommentWithItsCaption() {
        val me = backend.signIn()
        val postId = bobsPost()
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        deviceGallery(pictureFile("ours.png"))
        val home = openMain()
        val details = home.openPost(postId, "Paper boats")

        details.click(R.id.fragment_content_details_snap_button)
        home.shown<androidx.fragment.app.Fragment>("AddMediaFragment").click(R.id.fragment_gallery_next_button)
        // The caption dialog appears only after the gallery step finishes, so the test waits for
        // it.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.view_for_snap_and_share_edit_text) != null }
        ShadowDialog.getLatestDialog().findViewById<android.widget.EditText>(R.id.view_for_snap_and_share_edit_text).setText("Ours floated!")
        dialogClick(R.id.view_for_snap_and_share_text_view)

        waitUntil { backend.server.commentsOf(postId).any { it.userId == me.id } }
        val comment = backend.server.commentsOf(postId).single()
        assertEquals("Ours floated!", comment.text)
        // The snapped picture is stored as IMAGE media and attached to the single new comment, and
        // the comment count shows "1".
        assertEquals("IMAGE", backend.server.read { it.media[comment.image]!!.type })
        home.shown<androidx.fragment.app.Fragment>("CommentsFragment")
        assertEquals("1", details.textOf(R.id.fragment_content_details_comment_count_text_view))
    }

    @Test
    fun aPrintableIsDownloadedOnceAndOpensInTheReader() {
        backend.signIn()
        val pdf = "%PDF-1.4 boat plans".toByteArray()
        val printable = backend.server.storeMedia(pdf, "PDF", "application/pdf", "plans.pdf")
        val postId = bobsPost { printableAvailable = true; printables = printable }
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val home = openMain()
        val details = home.openPost(postId, "Paper boats")
        assertEquals(View.VISIBLE, details.requireView().findViewById<View>(R.id.fragment_content_details_printables_view).visibility)

        details.click(R.id.fragment_content_details_download_layout)
        // With printables available, this dialog option downloads the PDF.
        dialogClick(R.id.view_post_cancel_all_claps_text_view)
        waitUntil { home.findViewById<View>(R.id.view_custom_snack_bar_button) != null }
        // The file is named after the post title and stored under HowAppPrintables in the app's
        // external Pictures directory. Its bytes must equal the stored PDF.
        val file = java.io.File(home.getExternalFilesDir("Pictures"), "HowAppPrintables/Paper boats.pdf")
        assertTrue(file.readBytes().contentEquals(pdf))
        home.findViewById<View>(R.id.view_custom_snack_bar_button).performClick()
        val reader = home.shown<androidx.fragment.app.Fragment>("PdfReaderFragment")
        assertEquals("Paper boats", reader.textOf(R.id.view_pdf_reader_title_text_view))

        home.supportFragmentManager.popBackStackImmediate()
        details.click(R.id.fragment_content_details_download_layout)
        dialogClick(R.id.view_post_cancel_all_claps_text_view)
        // A second download of the same printable is refused with a toast.
        assertEquals("Already downloaded", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anAmbassadorKeepsAPostForOfflineViewing() {
        val me = backend.signIn()
        val picture = byteArrayOf(7, 7, 7)
        val media = backend.server.storeMedia(picture)
        val postId = bobsPost { this.media = media; description = "Fold and float" }
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val home = openMain()
        // With the ambassador flag, the same dialog option that sends a non-member to the
        // subscription screen downloads the post instead.
        home.prefs().edit().putBoolean(Constants.PROFILE_IS_AMBASSADOR, true).commit()
        val details = home.openPost(postId, "Paper boats")

        details.click(R.id.fragment_content_details_download_layout)
        dialogClick(R.id.view_post_share_text_view)
        // The picture is saved under HowAppDownloads, named after the title with a .jpeg
        // extension.
        val file = java.io.File(home.getExternalFilesDir("Pictures"), "HowAppDownloads/Paper boats.jpeg")
        waitUntil { file.exists() && file.readBytes().contentEquals(picture) }

        // Offline: the post opens from the device even when the server no longer has it.
        backend.server.read { s -> s.posts.remove(postId) }
        // The check runs on a separate thread, and the test blocks for its answer. The wait
        // repeats it until the saved post is found on the device.
        val stored = { java.util.concurrent.Executors.newSingleThreadExecutor().submit<Boolean> { details.downloadContentViewModel.hasPostWithTheId(postId) }.get() }
        waitUntil { stored() }
        // The screen tells of the finished download before it is left.
        waitUntil { home.findViewById<android.widget.TextView>(R.id.snackbar_text)?.text == home.getString(R.string.downloadCompleted) }
        home.supportFragmentManager.popBackStackImmediate()
        // Opening the post from the downloads source loads the device copy. The server no longer
        // has the post, so its title and author can only come from that copy.
        home.onPostClicked(postId, "DownloadedContentFragment")
        val offline = home.shown<ContentDetailsFragment>("ContentDetailsFragment")
        waitUntil { offline.textOf(R.id.fragment_content_details_title_text_view) == "Paper boats" }
        assertEquals("Bob", offline.textOf(R.id.fragment_content_details_author_text_view))
    }
}
