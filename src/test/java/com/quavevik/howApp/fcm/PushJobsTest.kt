/*
 * Feeds Firebase data messages to MyFirebaseMessagingService and checks the notification it posts
 * and the screen its tap opens in MainContainerActivity. push builds the service through
 * Robolectric, hands it a test RemoteMessage and returns the notification under id 10, or null
 * when none was posted. tap starts the main activity with the intent held in the notification's
 * PendingIntent. Each push type maps to its own fragment, found by tag, with the ids that fragment
 * needs in its arguments. An unknown type shows its body with no tap action, and a silent type
 * posts an EventBus event instead of a notification.
 */
package com.quavevik.howApp.fcm

import android.app.Notification
import android.app.NotificationManager
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.comments.CommentsFragment
import com.quavevik.howApp.ui.conversation.message.MessageFragment
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.ui.profile.ProfileFragment
import com.quavevik.howApp.waitUntil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class PushJobsTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun push(data: Map<String, String>, body: String? = null): Notification? {
        Robolectric.setupService(MyFirebaseMessagingService::class.java)
            .onMessageReceived(RemoteMessage.createForTest("/topics/test", data, null, body))
        // Only id 10 is read, so the helper returns whatever the service last posted under that
        // id.
        return shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(10)
    }

    /** Taps the notification: MainContainerActivity starts with the intent the push built. */
    private fun tap(notification: Notification): ActivityController<MainContainerActivity> =
        Robolectric.buildActivity(MainContainerActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup()

    @Test
    fun aFollowPushOpensTheFollowersProfileWhenTapped() {
        backend.signIn()
        val bob = backend.server.createUser("bob@example.com", "secret1", "Bob")

        val notification = push(mapOf("notification_type" to "FOLLOW", "name" to "Bob", "user_id" to bob.id, "title" to "New follower"))!!

        // The name from the data is upper-cased in the text, e.g. "Bob" becomes "BOB".
        assertEquals("BOB Started Following You", shadowOf(notification).contentText)
        assertEquals("New follower", shadowOf(notification).contentTitle)
        val main = tap(notification).get()
        waitUntil { main.supportFragmentManager.findFragmentByTag("ProfileFragment") is ProfileFragment }
        val profile = main.supportFragmentManager.findFragmentByTag("ProfileFragment")!!
        // The profile fragment gets the follower's id under "other_user" and then loads that
        // user's name from the backend.
        assertEquals(bob.id, profile.requireArguments().getString("other_user"))
        waitUntil { profile.view?.findViewById<TextView>(R.id.fragment_profile_name)?.text == "Bob" }
    }

    @Test
    fun eachPushTypeOpensItsOwnScreen() {
        val ann = backend.signIn()
        val post = backend.server.createPost(ann.id, "Paper boats")

        val comment = tap(push(mapOf("notification_type" to "COMMENT", "name" to "Bob", "post_id" to post, "post_title" to "Paper boats"))!!).get()
        waitUntil { comment.supportFragmentManager.findFragmentByTag("CommentsFragment") is CommentsFragment }
        assertEquals(post, comment.supportFragmentManager.findFragmentByTag("CommentsFragment")!!.requireArguments().getString("post_id"))

        // A MESSAGE push takes its text from the message body: the upper-cased name, a colon, then
        // the body.
        val message = push(mapOf("notification_type" to "MESSAGE", "name" to "Bob", "_id" to "conv-1"), body = "hi")!!
        assertEquals("BOB : hi", shadowOf(message).contentText)
        val chat = tap(message).get()
        waitUntil { chat.supportFragmentManager.findFragmentByTag("MessageFragment") is MessageFragment }

        val today = tap(push(mapOf("notification_type" to "HOWAPP_TODAY", "post_title" to "Kites"))!!).get()
        // HOWAPP_TODAY opens no fragment; it selects the planning tab of the bottom navigation.
        waitUntil { today.findViewById<BottomNavigationView>(R.id.activity_main_container_bottomNavigationView).selectedItemId == R.id.bottom_navbar_menu_planning }
    }

    @Test
    fun aRoutedPushIsNotOpenedAgainWhenTheHomeScreenResumes() {
        backend.signIn()
        val bob = backend.server.createUser("bob@example.com", "secret1", "Bob")
        val controller = tap(push(mapOf("notification_type" to "FOLLOW", "name" to "Bob", "user_id" to bob.id))!!)
        val main = controller.get()
        waitUntil { main.supportFragmentManager.findFragmentByTag("ProfileFragment") != null }

        // Pausing and resuming runs onResume again with the same launch intent; the routed push
        // must not add a second profile fragment.
        controller.pause().resume()
        waitUntil { true }

        assertEquals(1, main.supportFragmentManager.fragments.count { it.tag == "ProfileFragment" })
    }

    @Test
    fun anUnknownTypeShowsOnlyTheBodyAndOpensNothing() {
        val notification = push(mapOf("notification_type" to "SOMETHING_NEW", "title" to "News"), body = "Read this")!!

        assertEquals("Read this", shadowOf(notification).contentText)
        // With no content intent, tapping the notification opens nothing.
        assertNull(notification.contentIntent)
    }

    @Test
    fun aSilentPushPostsAnInAppPromptAndNoNotification() {
        val received = mutableListOf<String>()
        // EventBus finds the @Subscribe method of this anonymous object by reflection. It is
        // unregistered in finally, so a failing assertion does not leave it on the default bus.
        val subscriber = object {
            @Subscribe
            fun on(event: MessageEvent) { received += event.message }
        }
        EventBus.getDefault().register(subscriber)
        try {
            // Null means nothing was posted under id 10.
            assertNull(push(mapOf("notification_type" to "REVIEW")))
        } finally {
            EventBus.getDefault().unregister(subscriber)
        }
        // The event carries the notification type as its message.
        assertEquals(listOf("REVIEW"), received)
    }
}
