/*
 * Drives the notification bell, its messages tab and the home-screen badge under Robolectric
 * against the backend server held by BackendRule, and checks the results both on screen and in the
 * server's stored state. Each test seeds the server first, either directly inside read blocks or
 * through the message extension, then opens the main screen and goes through openNotifications.
 * The setup method routes the app's push requests to that server. The badge test replaces the
 * computation scheduler, and the teardown undoes that.
 */
package com.quavevik.howApp.ui.notification

import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.view.inputmethod.EditorInfo
import backend.BackendServer
import backend.Conversation
import backend.Message
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.coin.clickRow
import com.quavevik.howApp.ui.conversation.message.MessageFragment
import com.quavevik.howApp.ui.editProfile.click
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.ui.dashboard.PHONE
import com.quavevik.howApp.ui.profile.ProfileFragment
import com.quavevik.howApp.ui.profile.openMain
import com.quavevik.howApp.ui.profile.shown
import com.quavevik.howApp.ui.profile.texts
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.waitUntil
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** A message from [from] to [to], as POST /message stores it. */
fun BackendServer.message(from: String, to: String, text: String) = read { s ->
    val now = s.now()
    // The existing conversation between the two users is reused if there is one; otherwise a new
    // one is created and registered under its id before the message refers to it.
    val conv = s.conversationBetween(from, to) ?: Conversation(s.newId(), from, to, now).also { s.conversations[it.id] = it }
    s.messages += Message(s.newId(), conv.id, from, to, text, now)
    conv.lastMessage = text
    conv.lastFrom = from
    conv.updatedAt = now
    // Clearing readBy and then adding only the sender leaves the conversation unread for the
    // recipient, which is what the badge and the messages tab count.
    conv.readBy.clear()
    conv.readBy += from
    // The conversation id is the lambda's last expression, so it is the value handed back through
    // read.
    conv.id
}

/** The bell on the home screen; returns once both of its lists have loaded. */
fun MainContainerActivity.openNotifications(): View {
    click(R.id.activity_main_container_notification_layout)
    // The fragment is looked up by its tag, and both of its empty-state views must exist. The
    // trailing == true turns the null of a not-yet-added fragment into false, so the wait keeps
    // polling.
    waitUntil { (supportFragmentManager.findFragmentByTag("NotificationFragment") as NotificationFragment?)?.run { emptyMessage != null && emptyNotification != null } == true }
    // The !! cannot fail here, because the wait above returned only after the fragment was found.
    return supportFragmentManager.findFragmentByTag("NotificationFragment")!!.requireView()
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class NotificationJobsTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Constants.FCM_URL is pointed at the server's base URL, so the push the app sends after a new
     * message lands in s.pushes, where the compose test looks for it.
     */
    @Before
    fun pushesGoToTheStandIn() {
        Constants.FCM_URL = backend.server.baseUrl
    }

    /**
     * This restores the default scheduler handlers after the badge test installs a TestScheduler.
     * Without it, later tests would inherit a clock that never advances.
     */
    @After
    fun realTime() = RxJavaPlugins.reset()

    private fun bob() = backend.server.createUser("bob@example.com", "secret1", "Bob").id

    @Test
    fun theBellListsNotificationsAndMarksThemSeen() {
        val ann = backend.signIn()
        val bob = bob()
        // The FOLLOW notification from Bob is stored before the app starts, so it is part of the
        // first load.
        backend.server.read { it.notify(ann.id, bob, "New Follower", "FOLLOW") }
        val activity = openMain()

        val screen = activity.openNotifications()

        waitUntil { screen.texts().containsAll(listOf("New", "Bob started following you.")) }
        // Simply opening the list must make the server record a positive notificationLastSeen for
        // Ann.
        waitUntil { backend.server.user(ann.id)!!.notificationLastSeen > 0 }
    }

    @Test
    fun tappingAFollowNotificationOpensTheFollowersProfile() {
        val ann = backend.signIn()
        val bob = bob()
        backend.server.read { it.notify(ann.id, bob, "New Follower", "FOLLOW") }
        val activity = openMain()
        val screen = activity.openNotifications()
        waitUntil { "Bob started following you." in screen.texts() }

        // There is only one notification, so the first view with this id belongs to Bob's row.
        screen.findViewById<View>(R.id.item_notification_image_view).performClick()

        waitUntil { activity.shown<ProfileFragment>()?.view?.findViewById<TextView>(R.id.fragment_profile_name)?.text == "Bob" }
    }

    @Test
    fun withoutNotificationsTheEmptyTextShows() {
        backend.signIn()
        val activity = openMain()

        val screen = activity.openNotifications()

        waitUntil { activity.getString(R.string.noSuchNotification) in screen.texts() }
    }

    @Test
    fun theBadgeCountsUnseenNotificationsUnreadMessagesAndHowAppMessages() {
        // With this clock as the computation scheduler, timed work in the app runs only when the
        // clock is advanced, as it is twenty seconds later below.
        val time = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { time }
        val ann = backend.signIn()
        val bob = bob()
        backend.server.read { s -> repeat(2) { s.notify(ann.id, bob, "New Follower", "FOLLOW") } }
        backend.server.message(bob, ann.id, "Hi Ann")
        backend.server.sendAdminMessage(ann.id, "Welcome to HowApp")
        val activity = openMain()
        val badge = activity.findViewById<TextView>(R.id.activity_main_container_notification_count_text_view)

        time.advanceTimeBy(20, TimeUnit.SECONDS)

        // The expected count is 2 follow notifications + 1 unread message from Bob + 1 admin
        // message = 4.
        waitUntil { badge.visibility == View.VISIBLE && badge.text == "4" }
        activity.openNotifications()
        // This is checked without waiting, so opening the bell must hide the badge synchronously.
        assertEquals(View.GONE, badge.visibility)
    }

    @Test
    fun theMessagesTabListsConversations() {
        val ann = backend.signIn()
        backend.server.message(bob(), ann.id, "Hi Ann")
        val activity = openMain()
        val screen = activity.openNotifications()

        activity.click(R.id.fragment_message_text_view)

        waitUntil { screen.texts().containsAll(listOf("Bob", "Hi Ann")) }
    }

    @Test
    fun startingANewMessageFromTheMessagesTab() {
        val ann = backend.signIn()
        val bob = bob()
        val activity = openMain()
        val screen = activity.openNotifications()
        activity.click(R.id.fragment_message_text_view)
        // The empty text confirms the tab has loaded before the new-message button is tapped.
        waitUntil { activity.getString(R.string.noSuchMessages) in screen.texts() }

        activity.click(R.id.fragment_notification_add_new_message_text_view)
        val search = ShadowDialog.getLatestDialog()
        // The DONE editor action starts a search for the prefix "Bo".
        search.findViewById<EditText>(R.id.view_search_user_edit_text).apply { setText("Bo"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        waitUntil { "Bob" in search.window!!.decorView.texts() }
        search.window!!.decorView.clickRow("Bob", R.id.item_search_user_layout)
        // Choosing a row shows a newer dialog, so the latest dialog is now the compose dialog, not
        // the search.
        val compose = ShadowDialog.getLatestDialog()
        assertEquals("Bob", compose.findViewById<TextView>(R.id.view_send_message_to_text_view).text.toString())
        compose.findViewById<EditText>(R.id.view_send_message_edit_text).setText("Hello Bob")
        compose.findViewById<View>(R.id.view_send_message_publish_image_view).performClick()

        waitUntil { backend.server.messagesBetween(ann.id, bob).map { it.text } == listOf("Hello Bob") }
        waitUntil { activity.shown<MessageFragment>() != null }
        // The push is addressed to the topic named by Bob's id and carries the message text as its
        // body.
        waitUntil { backend.server.read { s -> s.pushes.any { it.to == "/topics/$bob" && it.body == "Hello Bob" } } }
    }

    @Test
    fun anEmptyNewMessageIsNotSent() {
        val ann = backend.signIn()
        val bob = bob()
        val activity = openMain()
        activity.openNotifications()
        activity.click(R.id.fragment_message_text_view)
        activity.click(R.id.fragment_notification_add_new_message_text_view)
        val search = ShadowDialog.getLatestDialog()
        search.findViewById<EditText>(R.id.view_search_user_edit_text).apply { setText("Bo"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        waitUntil { "Bob" in search.window!!.decorView.texts() }
        search.window!!.decorView.clickRow("Bob", R.id.item_search_user_layout)

        // The publish button is pressed without typing any text.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.view_send_message_publish_image_view).performClick()

        assertEquals(activity.getString(R.string.emptyMessageError), ShadowToast.getTextOfLatestToast())
        waitUntil { true }
        assertTrue(backend.server.messagesBetween(ann.id, bob).isEmpty())
    }
}
