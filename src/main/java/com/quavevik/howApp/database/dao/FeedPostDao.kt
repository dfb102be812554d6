/*
 * Caches the recommended feed. Posts are read newest first as a LiveData list or a paging factory
 * and inserted with REPLACE. Single columns are patched by postId, or by userId for the follow
 * state. deleteFeedPostNotIn trims the cache to the ids of the latest fetch.
 */
package com.quavevik.howApp.database.dao

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import com.quavevik.howApp.entity.RecommendedPostLists

@Dao
interface FeedPostDao {

    @Query("SELECT * FROM RecommendedPostLists order by createdAt DESC")
    fun getAllFeed():LiveData<MutableList<RecommendedPostLists?>>
        /**
         * Counts posts with a non-null postId; rows where postId is NULL are not counted.
         */
        @Query("SELECT count(postId) FROM RecommendedPostLists")
    fun getTotalFeedPostCount():Int

    /**
     * Room invalidates the paged source on every write to the table, so the paged feed reloads
     * after each save, update or delete.
     */
    @Query("SELECT * FROM RecommendedPostLists order by createdAt DESC")
    fun getAllFeedPosts(): DataSource.Factory<Int, RecommendedPostLists>

    @Query("delete from RecommendedPostLists")
    fun deleteAllData()

    @Insert(onConflict = REPLACE)
    fun bulkSave(vararg model: RecommendedPostLists)

    @Query("SELECT * FROM RecommendedPostLists where postId =:id "  )
    fun getFeedPostById(id: String?): LiveData<RecommendedPostLists?>?

    @Query("UPDATE RecommendedPostLists SET commentCount = :count WHERE postId = :id")
    fun updateCommentCount(count: Long, id: String?)

    /**
     * Both clap values are bound as text, so callers pass them already formatted as Strings.
     */
    @Query("UPDATE RecommendedPostLists SET haveAppliedClap = :clap,yourClapCount =:yourClapCount WHERE postId = :id")
    fun updateClapCount(clap: String?, yourClapCount: String?, id: String?)

    /**
     * Matches on userId, so every cached post by that author gets the same follow state in one
     * statement.
     */
    @Query("UPDATE RecommendedPostLists SET isFollowing = :name WHERE userId = :id")
    fun updateFollowingState(name: Boolean, id: String?)

    @Query("DELETE FROM RecommendedPostLists WHERE postId = :id")
    fun deleteFeedPostById(id: String?)

    /**
     * Rows whose postId is in ids, is the literal text 'null', or is SQL NULL are kept. Every
     * other row is removed.
     */
    @Query("DELETE FROM RecommendedPostLists WHERE postId NOT IN (:ids) and  postId != 'null' ")
    fun deleteFeedPostNotIn(ids: MutableList<String?>)

    /**
     * The list may hold null elements, as its type allows.
     */
    @Insert(onConflict = REPLACE)
    fun saveAllFeedPost(models: MutableList<RecommendedPostLists?>)

}
