/*
 * Exercises the conversation screens of MainContainerActivity under Robolectric, in a phone
 * configuration, against the server held by BackendRule. Tests seed users, messages and admin
 * messages straight into the server. They then open the list through onMessageClicked or a thread
 * through conversationDetailsClicked, wait for the UI, and read server state back with
 * backend.server.read. Before each test, outgoing pushes are pointed at the same server so a sent
 * message can be checked in its pushes list.
 */
package com.quavevik.howApp.ui.conversation

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.coin.clickRow
import com.quavevik.howApp.ui.conversation.message.MessageFragment
import com.quavevik.howApp.ui.editProfile.click
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.ui.notification.message
import com.quavevik.howApp.ui.dashboard.PHONE
import com.quavevik.howApp.ui.dashboard.pull
import com.quavevik.howApp.ui.profile.openMain
import com.quavevik.howApp.ui.profile.shown
import com.quavevik.howApp.ui.profile.texts
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class ConversationJobsTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun pushesGoToTheStandIn() {
        // Constants.FCM_URL is a shared global, so it is set before every test to this test's
        // server base URL; the push assertion in sendingAMessageInAThread depends on it.
        Constants.FCM_URL = backend.server.baseUrl
    }

    /**
     * Creates a second user on every call and returns only its id, so each test calls it once.
     */
    private fun bob() = backend.server.createUser("bob@example.com", "secret1", "Bob").id

    /**
     * Root view of the fragment with this tag, or null while it is not added or has no view yet;
     * the waits below poll it.
     */
    private fun MainContainerActivity.top(tag: String) = supportFragmentManager.findFragmentByTag(tag)?.view

    /** The conversation list, as the host's onMessageClicked opens it. */
    private fun openConversations(): MainContainerActivity {
        val activity = openMain()
        activity.onMessageClicked()
        waitUntil { activity.top("ConversationFragment") != null }
        return activity
    }

    /**
     * The non-null assertion throws when no thread is open, so callers check shown first.
     */
    private fun MainContainerActivity.thread() = shown<MessageFragment>()!!.requireView()

    @Test
    fun conversationsListHowAppFirstAndOpeningOneMarksItRead() {
        val ann = backend.signIn()
        val bob = bob()
        val conversation = backend.server.message(bob, ann.id, "Hi Ann")
        backend.server.sendAdminMessage(ann.id, "Welcome to HowApp")
        val activity = openConversations()
        val list = activity.top("ConversationFragment")!!
        waitUntil { list.texts().containsAll(listOf("HowApp", "Welcome to HowApp", "Bob", "Hi Ann")) }
        // The admin thread's title must appear before the other user's row in the list.
        assertTrue(list.texts().indexOf("HowApp") < list.texts().indexOf("Bob"))

        list.clickRow("Bob", R.id.item_conversation_root_layout)

        // Opening the row must add the signed-in user to readBy of that conversation on the
        // server.
        waitUntil { backend.server.read { s -> ann.id in s.conversations[conversation]!!.readBy } }
        waitUntil { activity.shown<MessageFragment>() != null && "Hi Ann" in activity.thread().texts() }
    }

    @Test
    fun withoutConversationsTheEmptyTextShows() {
        backend.signIn()
        val activity = openConversations()

        waitUntil { activity.findViewById<View>(R.id.fragment_conversation_no_data_text_view).visibility == View.VISIBLE }
    }

    @Test
    fun searchingAUserToMessageOpensTheSearch() {
        backend.signIn()
        bob()
        val activity = openConversations()
        activity.click(R.id.fragment_conversation_floatingActionButton)
        val field = activity.findViewById<EditText>(R.id.fragment_conversation_search_edit_text)

        // Submitting an empty query only shows the searchEmptyError toast; after that, a
        // two-letter prefix must list the matching user in SearchUserFragment.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(activity.getString(R.string.searchEmptyError), ShadowToast.getTextOfLatestToast())
        field.setText("Bo")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)

        waitUntil { activity.top("SearchUserFragment")?.texts()?.contains("Bob") == true }
    }

    @Test
    fun sendingAMessageInAThread() {
        val ann = backend.signIn()
        val bob = bob()
        backend.server.message(bob, ann.id, "Hi Ann")
        val activity = openMain()
        // The server's tokens are copied and cleared before the thread opens, then put back once
        // its progress bar is gone, so the first load runs without them and only the pull to
        // refresh runs with them.
        val tokens = backend.server.read { s -> HashMap(s.tokens).also { s.tokens.clear() } }
        activity.conversationDetailsClicked(ann.id, bob, false)
        waitUntil { activity.shown<MessageFragment>() != null && activity.findViewById<View>(R.id.fragment_message_progress_bar).visibility == View.GONE }
        backend.server.read { s -> s.tokens.putAll(tokens) }
        activity.findViewById<SwipeRefreshLayout>(R.id.fragment_message_refresh).pull()
        waitUntil { "Hi Ann" in activity.thread().texts() }

        activity.click(R.id.fragment_message_publish_text_view)
        // Publishing with an empty field shows the emptyMessageError toast and sends nothing.
        assertEquals(activity.getString(R.string.emptyMessageError), ShadowToast.getTextOfLatestToast())
        activity.findViewById<EditText>(R.id.fragment_message_edit_text).setText("Hi Bob")
        activity.click(R.id.fragment_message_publish_text_view)

        // The server must hold both messages in order, the seeded one first.
        waitUntil { backend.server.messagesBetween(ann.id, bob).map { it.text } == listOf("Hi Ann", "Hi Bob") }
        // The field is cleared by the send's answer, which may come after the thread has refreshed.
        waitUntil { "Hi Bob" in activity.thread().texts() && activity.findViewById<EditText>(R.id.fragment_message_edit_text).text.isEmpty() }
        // The push goes to the topic named after the recipient's id, with the message text as its
        // body.
        assertTrue(backend.server.read { s -> s.pushes.any { it.to == "/topics/$bob" && it.body == "Hi Bob" } })
    }

    @Test
    fun writingToHowAppInTheSupportThread() {
        val ann = backend.signIn()
        backend.server.sendAdminMessage(ann.id, "Welcome to HowApp")
        val activity = openConversations()
        val list = activity.top("ConversationFragment")!!
        waitUntil { "Welcome to HowApp" in list.texts() }

        list.clickRow("HowApp", R.id.item_conversation_root_layout)
        waitUntil { activity.shown<MessageFragment>() != null && "Welcome to HowApp" in activity.thread().texts() }
        // Opening the admin thread must bring its unseen count on the server to zero.
        waitUntil { backend.server.read { s -> s.adminThreads[ann.id]!!.unseen == 0 } }
        activity.findViewById<EditText>(R.id.fragment_message_edit_text).setText("Thanks!")
        activity.click(R.id.fragment_message_publish_text_view)

        waitUntil { backend.server.read { s -> s.adminThreads[ann.id]!!.messages.map { it.text } } == listOf("Welcome to HowApp", "Thanks!") }
        waitUntil { "Thanks!" in activity.thread().texts() }
    }
}
