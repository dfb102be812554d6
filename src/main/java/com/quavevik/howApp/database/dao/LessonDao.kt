/*
 * Reads and writes lessons keyed by lessonId. Reads come back as LiveData, and saves replace on
 * key conflict. deleteLessonNotIn removes every lesson not named in a given set of ids.
 */
package com.quavevik.howApp.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import com.quavevik.howApp.entity.Lessons

@Dao
interface LessonDao {
    @Query("SELECT * FROM Lessons")
    fun getLesson(): LiveData<List<Lessons>>

    @Query("DELETE FROM Lessons WHERE lessonId = :id")
    fun deleteLesson(id: String)

    /**
     * Removes every lesson whose lessonId is not in ids, leaving only those lessons listed.
     */
    @Query("DELETE FROM Lessons WHERE lessonId NOT IN (:ids)")
    fun deleteLessonNotIn(ids: MutableList<String?>)


    @Query("SELECT * FROM Lessons where lessonId =:id "  )
    fun findLessonNyId(id: String?): LiveData<Lessons?>?

    @Insert(onConflict = REPLACE)
    fun saveLesson(lesson:Lessons)

    /**
     * Each lesson in the list replaces any stored row with the same key.
     */
    @Insert(onConflict = REPLACE)
    fun saveAllLesson(lesson:MutableList<Lessons>)

}
