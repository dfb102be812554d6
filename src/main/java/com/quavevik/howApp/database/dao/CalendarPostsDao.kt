/*
 * Reads and writes calendar posts. The full list and single posts come back as LiveData, which
 * Room refreshes whenever the table changes. Saves replace any row with the same primary key.
 */
package com.quavevik.howApp.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import com.quavevik.howApp.entity.CalendarPostData

@Dao
interface CalendarPostsDao {
    @Query("SELECT * FROM CalendarPostData")
    fun getCalendarPosts(): LiveData<List<CalendarPostData>>

    /**
     * The LiveData emits null while no row has this _id.
     */
    @Query("SELECT * FROM CalendarPostData where _id =:id ")
    fun findCalendarPostById(id: String): LiveData<CalendarPostData>?

    @Query("DELETE FROM CalendarPostData WHERE _id = :id")
    fun deleteCalendarPostById(id: String)

    @Insert(onConflict = REPLACE)
    fun saveCalendarPost(calendarPostData: CalendarPostData)

    @Insert(onConflict = REPLACE)
    fun saveAllCalendarPost(calendarPostData: List<CalendarPostData>)

    /**
     * routineId is compared with the date column and id with post_id, and every row matching both
     * is removed.
     */
    @Query("delete from CalendarPostData where date=:routineId and post_id = :id")
    fun deleteCalendarPlanById(id: String, routineId: String)
}
