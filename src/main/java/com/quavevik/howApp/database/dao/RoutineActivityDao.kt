/*
 * Stores activities in the RoutineActivity table. They are observed as LiveData, replaced whole on
 * save, or patched column by column. The Kotlin parameter names do not always match the columns
 * they write, so each query's placeholders are the only reliable mapping.
 */
package com.quavevik.howApp.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import com.quavevik.howApp.entity.ActivityModel

@Dao
interface RoutineActivityDao {
    @Query("SELECT * FROM RoutineActivity")
    fun getRoutineActivity(): LiveData<List<ActivityModel>>

    /**
     * The LiveData emits null while no activity has this id.
     */
    @Query("SELECT * FROM RoutineActivity where id =:id "  )
    fun findActivityForRoutine(id: String?): LiveData<ActivityModel?>?

    @Query("delete from RoutineActivity where id=:id")
    fun deleteRoutineActivity(id :Int?);

    @Insert(onConflict = REPLACE)
    fun saveRoutineActivity(activityModel: ActivityModel)

    /**
     * isFavorite is written into the isOpen column, and isCompleted into isCompleted.
     */
    @Query("UPDATE RoutineActivity SET isOpen = :isFavorite,isCompleted=:isCompleted WHERE id = :id")
    fun updateCompletionAndFavorite( isCompleted:Boolean?,isFavorite: Boolean?, id: String)

    /**
     * Moves every activity of routine id to newRoutineId and sets the new routineName on each one.
     */
    @Query("UPDATE RoutineActivity SET routineId = :newRoutineId,routineName=:routineName WHERE routineId = :id")
    fun updateRoutineId( newRoutineId:String,routineName:String, id: String)


    /**
     * Writes these ten columns in one statement and leaves routineId and other columns untouched.
     * The reminders and steps values are bound as plain Strings with no converter, so callers pass
     * text already in the stored form. A null argument writes NULL into its column.
     */
    @Query("UPDATE RoutineActivity SET activityName = :activityName," +
            "iconId = :iconId," +
            "color = :color," +
            "purpose = :purpose," +
            "material = :material," +
            "steps = :steps," +
            "routineName = :routineName," +
            "reminders = :reminders," +
            "isCompleted = :isCompleted," +
            "isOpen = :isFavorite WHERE id = :id")
    fun update(activityName: String?,
               iconId: String?,
               color: String?,
               purpose: String?,
               material: String?,
               steps: String?,
               routineName: String?,
               reminders: String?,
               isCompleted: Boolean?,
               isFavorite:Boolean?,
               id:String)

}
