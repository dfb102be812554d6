/*
 * Tests the Room database that AppModule builds, with a fresh instance for each test. Every DAO
 * call and raw query runs on a single worker through onIo, which blocks on the future so the test
 * reads results in order. One test saves three feed posts and reads them back through the paging
 * source. The other saves a reminder and deletes it by activity name and date.
 */
package com.quavevik.howApp.database

import com.quavevik.howApp.di.modules.AppModule
import com.quavevik.howApp.entity.RecommendedPostAuthor
import com.quavevik.howApp.entity.RecommendedPostLists
import com.quavevik.howApp.entity.ReminderModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date
import java.util.concurrent.Executors
import androidx.room.paging.LimitOffsetDataSource

/**
 * The database as the app builds it (AppModule.provideDatabase, hence the committed AppDatabase_Impl).
 */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val io = Executors.newSingleThreadExecutor()
    private lateinit var database: AppDatabase

    @Before
    fun open() {
        database = AppModule().provideDatabase(RuntimeEnvironment.getApplication())
    }

    @After
    fun close() {
        database.close()
        io.shutdown()
    }

    /**
     * get rethrows a failure from the block wrapped in an ExecutionException, so a failing query
     * fails the test.
     */
    private fun <T> onIo(block: () -> T): T = io.submit(block).get()

    /**
     * Every field is fixed except post_id, post_media and title, so the posts differ only by id
     * and title.
     */
    private fun post(id: String, title: String) = RecommendedPostLists(
        post_id = id, language = "en", post_type = "activity", title = title, category = "art",
        description = "d", level = "easy", post_media = "m-$id", created_at = "2026-12-01", updated_at = null,
        author = RecommendedPostAuthor("u1", "Ann", null, true), medias = null, multiple_media = emptyList(),
        materials_needed = null, steps = null, clap_users = emptyList(), followers = null, printables = null,
        tags = listOf("paint"), claps_count = 3
    )

    @Test
    fun feedPostsComeBackInTheOrderTheyWereSaved() {
        val posts = mutableListOf<RecommendedPostLists?>(post("b", "Second"), post("a", "First"), post("c", "Third"))
        onIo { database.feedPostDao().saveAllFeedPost(posts) }

        @Suppress("UNCHECKED_CAST")
        val source = database.feedPostDao().getAllFeedPosts().create() as LimitOffsetDataSource<RecommendedPostLists>
        val read = onIo { source.loadRange(0, 10) }

        // The posts were saved as b, a, c and come back as b, a, c, so the order is insertion
        // order, not sorted by id or title.
        assertEquals(listOf("b", "a", "c"), read.map { it.post_id })
        // Full equality shows that every field survives storage, including the nested author and
        // the lists.
        assertEquals(posts[0], read[0])
        assertEquals(3, onIo { database.feedPostDao().getTotalFeedPostCount() })
    }

    @Test
    fun remindersAreSavedWithANewIdAndDeletedByNameAndDate() {
        val date = Date(1_765_000_000_000)
        // id is left at its default; the expected 1 below shows that the empty table assigns the
        // first id.
        onIo { database.reminderDao().saveReminder(ReminderModel(date = date, message = "Paint", activityName = "Art")) }
        val saved = onIo { database.query("SELECT id, date, message FROM tbl_reminders", null).use { c ->
            c.moveToFirst(); Triple(c.getInt(0), c.getLong(1), c.getString(2)) } }
        // The date column holds epoch milliseconds, equal to date.time.
        assertEquals(Triple(1, date.time, "Paint"), saved)

        onIo { database.reminderDao().deleteReminder("Art", date.time) }
        assertEquals(0, onIo { database.query("SELECT count(*) FROM tbl_reminders", null).use { c -> c.moveToFirst(); c.getInt(0) } })
    }
}
