/*
 * Stores reminders. They are observed as LiveData and removed either by activity name and date or,
 * through @Delete, by the primary key of the model passed in.
 */
package com.quavevik.howApp.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import com.quavevik.howApp.entity.ReminderModel

@Dao
interface ReminderDao {
    @Query("SELECT * FROM Reminders")
    fun getReminders(): LiveData<List<ReminderModel>>

    /**
     * Removes every reminder that matches both activityName and date, not only the first.
     */
    @Query("delete from Reminders where activityName=:activityName and date=:date")
    fun deleteReminder(activityName: String?, date: Long?);

    /**
     * Looks reminders up by alarmId, and the LiveData emits null when none matches.
     */
    @Query("SELECT * FROM Reminders where alarmId =:id "  )
    fun findReminderById(id: Int): LiveData<ReminderModel?>?

    @Insert(onConflict = REPLACE)
    fun saveReminder(reminderModel: ReminderModel)

    /**
     * Room matches the row on the entity's primary key alone. Other fields of the passed model are
     * not compared.
     */
    @Delete
    fun Delete(reminders: ReminderModel)
}
