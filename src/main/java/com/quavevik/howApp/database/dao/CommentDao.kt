/*
 * Stores post comments. They are read newest first by createdAt, either as a LiveData list or as a
 * paging DataSource.Factory, and inserts replace on key conflict. Single rows are fetched and
 * deleted by ID, while the reply count and like state are patched by postCommentsId.
 */
package com.quavevik.howApp.database.dao

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import com.quavevik.howApp.entity.PostCommentsList

@Dao
interface CommentDao {

    @Query("SELECT * FROM PostCommentsList order by createdAt DESC")
    fun getAllComment(): LiveData<List<PostCommentsList>>
    @Query("SELECT count(ID) FROM PostCommentsList")
    fun getTotalCommentCount():Int

    /**
     * Room invalidates the paged source on any write to the table, so inserts through bulkSave or
     * saveComment reload the loaded pages.
     */
    @Query("SELECT * FROM PostCommentsList order by createdAt DESC")
    fun getAllComments(): DataSource.Factory<Int, PostCommentsList>

    @Query("delete from PostCommentsList")
    fun deleteAllData()

    @Insert(onConflict = REPLACE)
    fun bulkSave(vararg model: PostCommentsList)

    @Query("SELECT * FROM PostCommentsList where ID =:id "  )
    fun getCommentById(id: String?): LiveData<PostCommentsList?>?

    @Query("UPDATE PostCommentsList SET replyCount = :replyCount WHERE postCommentsId = :id")
    fun updateReplyCount(replyCount: Int, id: String?)

    /**
     * The like count is bound as text, so callers pass the number already formatted as a String.
     */
    @Query("UPDATE PostCommentsList SET isCommentLikeDone = :isClapped,commentLikesCount =:commentLikesCount WHERE postCommentsId = :id")
    fun updateIsClapped(isClapped: Boolean?, commentLikesCount: String?, id: String?)


    @Query("DELETE FROM PostCommentsList WHERE ID = :id")
    fun deleteCommentById(id: String?)

    /**
     * Keeps rows whose parentCommentsId is in ids, is the literal text 'null', or is SQL NULL. A
     * NULL column makes both conditions unknown, so the row is not deleted.
     */
    @Query("DELETE FROM PostCommentsList WHERE parentCommentsId NOT IN (:ids) and  parentCommentsId != 'null' ")
    fun deleteCommentNotIn(ids: MutableList<String?>)

    @Insert(onConflict = REPLACE)
    fun saveAllComment(models: MutableList<PostCommentsList?>)
    @Insert(onConflict = REPLACE)
    fun saveComment(model:PostCommentsList)

}
