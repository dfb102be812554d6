/*
 * Robolectric tests of the comments screen: publishing, refusing blank text, asking a guest to
 * sign in, replies, claps, deleting by long press, the clappers list, the commenter's profile and
 * picture attachments. postWithComment seeds a post and one comment directly in server state and
 * stores the author and post ids in lateinit fields. openComments reads those fields, so it must
 * run after postWithComment. Rows come from the RecyclerView rows helper and are matched by exact
 * text. Server state is read after each action, then the UI is awaited, so a test checks both the
 * stored result and the shown list.
 */
package com.quavevik.howApp.ui.comments

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Comment
import backend.Reply
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.ui.postDetails.click
import com.quavevik.howApp.ui.profile.openMain
import com.quavevik.howApp.ui.postDetails.openPost
import com.quavevik.howApp.ui.postDetails.rows
import com.quavevik.howApp.ui.postDetails.shown
import com.quavevik.howApp.ui.postDetails.textOf
import com.quavevik.howApp.ui.postDetails.type
import com.quavevik.howApp.settle
import com.quavevik.howApp.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CommentsJobsTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Set only by postWithComment; reading either field before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bobId: String
    private lateinit var postId: String

    /** A post by Bob with one comment by Bob ("Lovely"). */
    private fun postWithComment(likes: List<String> = emptyList()): String {
        bobId = backend.server.createUser("bob@example.com", "secret1", "Bob").id
        postId = backend.server.createPost(bobId, "Paper boats")
        // The comment's id and time come from the server state inside read, any given likes are
        // added, and it is stored in the comments map before its id is returned.
        return backend.server.read { s ->
            Comment(s.newId(), postId, bobId, "Lovely", null, s.now()).also { it.likes += likes; s.comments[it.id] = it }.id
        }
    }

    private fun MainContainerActivity.openComments(): CommentsFragment {
        // Opens the comments directly for the stored post, without going through the post's
        // details.
        onPostCommentsClicked(postId, bobId)
        return shown<CommentsFragment>("CommentsFragment").also { settle() }
    }

    /**
     * Wraps the shared rows helper so tests can list this fragment's comment rows directly.
     */
    private fun CommentsFragment.rows() = requireView().findViewById<RecyclerView>(R.id.fragment_comments_recycler_view).rows()

    /**
     * Waits until some row's comment text equals the given text exactly.
     */
    private fun CommentsFragment.waitForRow(text: String) =
        waitUntil { rows().any { it.findViewById<TextView>(R.id.item_comments_text_view).text.toString() == text } }

    @Test
    fun theCommentsOfAPostOpenFromItsDetailsAndANewCommentIsPublished() {
        val me = backend.signIn()
        postWithComment()
        val home = openMain()
        val details = home.openPost(postId, "Paper boats")

        details.click(R.id.fragment_content_details_comment_layout)
        val comments = home.shown<CommentsFragment>("CommentsFragment")
        comments.waitForRow("Lovely")
        comments.type(R.id.fragment_comments_edit_text, "We made three")
        comments.click(R.id.fragment_comments_publish_text_view)

        // The new comment must reach the server under the signed-in user before the list is
        // checked for it.
        waitUntil { backend.server.commentsOf(postId).any { it.userId == me.id && it.text == "We made three" } }
        comments.waitForRow("We made three")
    }

    @Test
    fun aBlankCommentIsRefusedAndAGuestIsAskedToSignIn() {
        backend.signIn()
        postWithComment()
        val home = openMain()
        val comments = home.openComments()
        // Three spaces count as empty: the comment is refused with the "Empty Comment" toast.
        comments.type(R.id.fragment_comments_edit_text, "   ")
        comments.click(R.id.fragment_comments_publish_text_view)
        assertEquals("Empty Comment", ShadowToast.getTextOfLatestToast())

        // Removing the login type makes the app treat the user as a guest, so publishing shows a
        // dialog and the server still holds only the seeded comment.
        android.preference.PreferenceManager.getDefaultSharedPreferences(home).edit().remove(com.quavevik.howApp.utils.Constants.USER_LOGIN_TYPE).commit()
        comments.type(R.id.fragment_comments_edit_text, "Hello")
        comments.click(R.id.fragment_comments_publish_text_view)
        waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(1, backend.server.commentsOf(postId).size)
    }

    @Test
    fun aReplyTypedUnderACommentIsSentAsAReply() {
        backend.signIn()
        val commentId = postWithComment()
        val comments = openMain().openComments()
        comments.waitForRow("Lovely")

        // The reply control on the row puts the next publish into reply mode.
        comments.rows().first().click(R.id.item_comments_reply_text_view)
        comments.type(R.id.fragment_comments_edit_text, "Thanks!")
        comments.click(R.id.fragment_comments_publish_text_view)

        waitUntil { backend.server.read { it.comments[commentId]!!.replies.map { r -> r.text } } == listOf("Thanks!") }
        // A count of 1 shows the reply did not also become a new top-level comment.
        assertEquals(1, backend.server.commentsOf(postId).size)
    }

    @Test
    fun clappingACommentAddsTheUserAndTappingAgainTakesTheClapBack() {
        val me = backend.signIn()
        val commentId = postWithComment()
        val comments = openMain().openComments()
        comments.waitForRow("Lovely")

        // The clap icon toggles: the first tap adds the user's id and shows "1", and the second
        // removes it and shows "0".
        comments.rows().first().click(R.id.item_comments_post_clap_icon)
        waitUntil { backend.server.read { it.comments[commentId]!!.likes.toList() } == listOf(me.id) }
        waitUntil { comments.rows().first().findViewById<TextView>(R.id.item_comments_total_clap_text_view).text.toString() == "1" }

        comments.rows().first().click(R.id.item_comments_post_clap_icon)
        waitUntil { backend.server.read { it.comments[commentId]!!.likes.isEmpty() } }
        waitUntil { comments.rows().first().findViewById<TextView>(R.id.item_comments_total_clap_text_view).text.toString() == "0" }
    }

    @Test
    fun takingBackAnEarlierClapLowersTheCount() {
        val me = backend.signIn()
        val commentId = postWithComment()
        // The clap is seeded before the screen opens, so the count starts at "1" and one tap
        // brings it to "0".
        backend.server.read { it.comments[commentId]!!.likes += me.id }
        val comments = openMain().openComments()
        comments.waitForRow("Lovely")
        assertEquals("1", comments.rows().first().findViewById<TextView>(R.id.item_comments_total_clap_text_view).text.toString())

        comments.rows().first().click(R.id.item_comments_post_clap_icon)
        waitUntil { backend.server.read { it.comments[commentId]!!.likes.isEmpty() } }
        waitUntil { comments.rows().first().findViewById<TextView>(R.id.item_comments_total_clap_text_view).text.toString() == "0" }
    }

    @Test
    fun theAuthorDeletesOwnCommentByALongPress() {
        val me = backend.signIn()
        postWithComment()
        val mine = backend.server.read { s -> Comment(s.newId(), postId, me.id, "Mine", null, s.now()).also { s.comments[it.id] = it }.id }
        val comments = openMain().openComments()
        comments.waitForRow("Mine")

        // A long press on another user's comment must show no dialog; either no dialog exists or
        // the latest one is not showing.
        comments.rows().first { it.findViewById<TextView>(R.id.item_comments_text_view).text.toString() == "Lovely" }
            .findViewById<android.view.View>(R.id.item_comments_root_layout).performLongClick()
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() == null || !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing)

        comments.rows().first { it.findViewById<TextView>(R.id.item_comments_text_view).text.toString() == "Mine" }
            .findViewById<android.view.View>(R.id.item_comments_root_layout).performLongClick()
        // Only the long press on the user's own comment shows the dialog with the delete option.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.view_comment_delete_text_view).performClick()

        waitUntil { backend.server.read { !it.comments.containsKey(mine) } }
        waitUntil { comments.rows().none { it.findViewById<TextView>(R.id.item_comments_text_view).text.toString() == "Mine" } }
    }

    @Test
    fun theRepliesOfACommentOpenAndAReplyPostedThereIsListed() {
        val me = backend.signIn()
        val commentId = postWithComment()
        // A reply by the post's author is seeded so the replies screen opens with one row.
        backend.server.read { s -> s.comments[commentId]!!.replies += Reply(s.newId(), commentId, bobId, "First reply", null, s.now()) }
        val home = openMain()
        val comments = home.openComments()
        comments.waitForRow("Lovely")

        comments.rows().first().click(R.id.item_comments_replies_text_view)
        val replies = home.shown<CommentRepliesFragment>("CommentRepliesFragment")
        // The replies screen header shows the parent comment's text and its author's name.
        waitUntil { replies.textOf(R.id.fragment_comment_replies_text_view) == "Lovely" }
        assertEquals("Bob", replies.textOf(R.id.fragment_comment_replies_from_text_view))

        replies.type(R.id.fragment_comment_replies_edit_text, "Second reply")
        replies.click(R.id.fragment_comment_replies_publish_text_view)
        // Order is kept: the seeded reply stays first and the new reply is appended.
        waitUntil { backend.server.read { it.comments[commentId]!!.replies.map { r -> r.userId to r.text } } == listOf(bobId to "First reply", me.id to "Second reply") }
        waitUntil { replies.requireView().findViewById<RecyclerView>(R.id.fragment_comment_replies_recycler_view).rows().size == 2 }

        // The clap icon on the replies screen adds the like to the parent comment, not to a reply.
        replies.click(R.id.fragment_comment_replies_post_clap_icon)
        waitUntil { backend.server.read { it.comments[commentId]!!.likes.toList() } == listOf(me.id) }
    }

    @Test
    fun aReplyIsClappedAndTheOwnReplyDeleted() {
        val me = backend.signIn()
        val commentId = postWithComment()
        val cat = backend.server.createUser("cat@example.com", "secret1", "Cat")
        val (bobs, mine) = backend.server.read { s ->
            val c = s.comments[commentId]!!
            // The first reply is pre-liked by a third user, so its count starts at "1" and a clap
            // appends the signed-in user after that user.
            val b = Reply(s.newId(), commentId, bobId, "First reply", null, s.now()).also { c.replies += it; it.likes += cat.id }
            val m = Reply(s.newId(), commentId, me.id, "Mine", null, s.now()).also { c.replies += it }
            b.id to m.id
        }
        val home = openMain()
        val comments = home.openComments()
        comments.waitForRow("Lovely")
        comments.rows().first().click(R.id.item_comments_replies_text_view)
        val replies = home.shown<CommentRepliesFragment>("CommentRepliesFragment")
        val list = replies.requireView().findViewById<RecyclerView>(R.id.fragment_comment_replies_recycler_view)
        fun row(text: String) = list.rows().first { it.findViewById<TextView>(R.id.item_comments_text_view).text.toString() == text }
        waitUntil { list.rows().size == 2 }
        assertEquals("1", row("First reply").findViewById<TextView>(R.id.item_comments_total_clap_text_view).text.toString())

        row("First reply").click(R.id.item_comments_post_clap_icon)
        waitUntil { backend.server.read { s -> s.comments[commentId]!!.replies.first { it.id == bobs }.likes.toList() } == listOf(cat.id, me.id) }

        // A long press on someone else's reply shows no dialog; the user's own reply can be
        // deleted, leaving one row.
        row("First reply").findViewById<android.view.View>(R.id.item_comments_root_layout).performLongClick()
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing != true)
        row("Mine").findViewById<android.view.View>(R.id.item_comments_root_layout).performLongClick()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.view_comment_delete_text_view).performClick()
        waitUntil { backend.server.read { s -> s.comments[commentId]!!.replies.none { it.id == mine } } }
        waitUntil { list.rows().size == 1 }
    }

    @Test
    fun theClappersOfACommentAndTheCommentersProfileOpenFromTheRow() {
        backend.signIn()
        val cat = backend.server.createUser("cat@example.com", "secret1", "Cat")
        postWithComment(likes = listOf(cat.id))
        val home = openMain()
        val comments = home.openComments()
        comments.waitForRow("Lovely")

        // Tapping the clap count opens the list of users who clapped.
        comments.rows().first().click(R.id.item_comments_total_clap_text_view)
        val clappers = home.shown<androidx.fragment.app.Fragment>("ClapsDetailsFragment")
        waitUntil {
            clappers.requireView().findViewById<RecyclerView>(R.id.fragment_claps_details_recycler_view).rows()
                .any { it.findViewById<TextView>(R.id.item_claps_details_user_name_text_view).text.toString() == "Cat" }
        }
        // Returns to the comments before tapping the row, which opens the commenter's profile.
        home.supportFragmentManager.popBackStackImmediate()

        comments.rows().first().click(R.id.item_comments_root_layout)
        home.shown<androidx.fragment.app.Fragment>("ProfileFragment")
    }

    @Test
    fun aCommentCarriesAPictureFromTheDevice() {
        val me = backend.signIn()
        postWithComment()
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        // One picture in the gallery gives the image strip exactly one row to pick.
        com.quavevik.howApp.ui.postDetails.deviceGallery(com.quavevik.howApp.ui.postDetails.pictureFile("kite.png"))
        val comments = openMain().openComments()
        comments.waitForRow("Lovely")

        comments.click(R.id.fragment_comments_camera_image_view)
        val images = comments.requireView().findViewById<RecyclerView>(R.id.fragment_comments_images_recycler_view)
        waitUntil { images.rows().size == 1 }
        images.rows().first().click(R.id.item_comment_image_view)
        comments.type(R.id.fragment_comments_edit_text, "Our kite")
        comments.click(R.id.fragment_comments_publish_text_view)

        waitUntil { backend.server.commentsOf(postId).any { it.userId == me.id } }
        // single fails unless exactly one comment by the user exists; its image id must point at
        // media of type "IMAGE".
        val mine = backend.server.commentsOf(postId).single { it.userId == me.id }
        assertEquals("Our kite", mine.text)
        assertEquals("IMAGE", backend.server.read { it.media[mine.image]!!.type })
        comments.waitForRow("Our kite")
    }
}
