/*
 * Tracks downloaded content in the DownloadedVideos table. The list is observed as LiveData, while
 * lookups, existence checks and counts return plain values synchronously.
 */
package com.quavevik.howApp.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import com.quavevik.howApp.entity.DownloadContentModel

@Dao
interface DownloadContentDao {
    /**
     * The outer LiveData and its list may both be null in the declared type, so observers must
     * check before reading.
     */
    @Query("SELECT * FROM DownloadedVideos")
    fun getVideo(): LiveData<List<DownloadContentModel?>?>?

    @Query("SELECT * FROM DownloadedVideos where postId =:id")
    fun getPostById(id: String?): DownloadContentModel?

    @Query("SELECT count(postId) FROM DownloadedVideos WHERE postId = :id")
    fun hasPostWithTheId(id: String?): Boolean

    /**
     * Matches the integer id column. Rows are looked up by postId in getPostById,
     * hasPostWithTheId and deleteVideoByPostId.
     */
    @Query("DELETE FROM DownloadedVideos WHERE id = :postId")
    fun deleteVideo(postId :Int?)

    @Query("DELETE FROM tbl_offline_content WHERE post_id = :postId")
    fun deleteVideoByPostId(postId: String?)


    /**
     * Saving a row with the same primary key replaces the stored row instead of adding another.
     */
    @Insert(onConflict = REPLACE)
    fun saveVideo(createActivityModel: DownloadContentModel?)

    /**
     * Counts rows with a non-null postId.
     */
    @Query("SELECT count(postId) FROM DownloadedVideos")
    fun getTotalCount(): Int

}
