/*
 * Drives a reminder from start to finish. A row is saved in the app's Room database, and the alarm
 * receiver is called with the extras an alarm carries. The test then checks the notification it
 * posts and the main screen its tap opens, and waits until the reminders table is empty. The
 * default time zone changes for the test and is restored after it, because the alarm passes the
 * date as Date.toString text.
 */
package com.quavevik.howApp.ReminderAlarm

import android.app.NotificationManager
import android.content.Intent
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.di.modules.AppModule
import com.quavevik.howApp.entity.ReminderModel
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ReminderJobsTest {
    @get:Rule
    val backend = BackendRule()
    /**
     * Captured when the test class is constructed, before the test changes the default zone.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun theReminderAlarmNotifiesAndItsTapOpensThePlanningTabAndClearsTheReminder() {
        // A zone whose name (CET) Date(String) cannot read.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"))
        backend.signIn()
        val app = RuntimeEnvironment.getApplication()
        val database = AppModule().provideDatabase(app)
        // Database calls run on this single worker rather than on the test's main thread.
        val io = Executors.newSingleThreadExecutor()
        // As RoutineActivityFragment.setUpReminder stores and schedules it: a whole-second date.
        val date = Date(Date().time / 1000 * 1000)
        val reminder = ReminderModel(0, date, "Reminder: Don't forget to do your activity.", "Kite flying")
        io.submit { database.reminderDao().saveReminder(reminder) }.get()
        val alarm = Intent(app, ReminderAlarm::class.java).putExtra("Message", reminder.message)
            .putExtra("RemindDate", reminder.date.toString()).putExtra("id", reminder.id).putExtra("ActivityName", reminder.activityName)

        ReminderAlarm().onReceive(app, alarm)

        // Id 1 is the id the receiver posts this notification under.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1)
        assertEquals("Reminder", shadowOf(notification).contentTitle)
        assertEquals(reminder.message, shadowOf(notification).contentText)
        // savedIntent is the Intent wrapped in the PendingIntent, so starting the activity with it
        // acts like a tap on the notification.
        val main = Robolectric.buildActivity(MainContainerActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        assertEquals(R.id.bottom_navbar_menu_planning,
            main.findViewById<BottomNavigationView>(R.id.activity_main_container_bottomNavigationView).selectedItemId)
        // Page index 2 is the page behind the planning tab.
        assertEquals(2, main.findViewById<ViewPager>(R.id.activity_main_container_nonSwipeableViewPager).currentItem)
        waitUntil { io.submit<Int> { database.query("SELECT * FROM tbl_reminders", null).use { it.count } }.get() == 0 }
        database.close()
        io.shutdown()
    }
}
