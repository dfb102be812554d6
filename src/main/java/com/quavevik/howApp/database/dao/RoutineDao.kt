/*
 * Stores routines. Lookups come back as LiveData or as a plain synchronous value, and saves
 * replace on key conflict. deleteRoutineNotIn removes every routine whose id is not in a given
 * set, and two update queries patch the name and the activities column.
 */
package com.quavevik.howApp.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import com.quavevik.howApp.entity.RoutineModel

@Dao
interface RoutineDao {
    @Query("SELECT * FROM Routine")
    fun getRoutine(): LiveData<List<RoutineModel>>

    /**
     * The LiveData emits null while no routine has this id.
     */
    @Query("SELECT * FROM Routine where id =:id ")
    fun findRoutineById(id: String?): LiveData<RoutineModel?>?

    @Query("SELECT * FROM Routine where id =:id ")
    fun findRoutineByIdData(id: String?): RoutineModel?

    @Query("DELETE FROM Routine WHERE id = :id")
    fun deleteRoutine(id: String)

    /**
     * Removes every routine whose id is not in ids, leaving only those routines listed.
     */
    @Query("DELETE FROM Routine WHERE id NOT IN (:ids)")
    fun deleteRoutineNotIn(ids: MutableList<String?>)

    @Insert(onConflict = REPLACE)
    fun saveRoutine(routineDao: RoutineModel)

    @Insert(onConflict = REPLACE)
    fun saveAllRoutine(routineModel: List<RoutineModel>)

    @Query("UPDATE Routine SET routineName = :name WHERE id = :id")
    fun updateRoutineName(name: String?, id: String)

    /**
     * activities is already a String, so no converter runs and the text is stored exactly as
     * passed.
     */
    @Query("UPDATE Routine SET activities = :activities WHERE id = :id")
    fun update(activities: String, id: String)

}
