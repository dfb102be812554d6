/*
 * Stores activities that the user creates. The list is observed as LiveData, while deletes and the
 * row count act directly and must run off the main thread.
 */
package com.quavevik.howApp.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import com.quavevik.howApp.entity.CreateActivityModel

@Dao
interface CreateActivityDao {
    @Query("SELECT * FROM CreateActivityModel")
    fun getActivity(): LiveData<List<CreateActivityModel>>

    @Query("DELETE FROM CreateActivityModel WHERE id = :id")
    fun deleteActivity(id :Int?);

    @Insert(onConflict = REPLACE)
    fun saveActivity(createActivityModel: CreateActivityModel)

    /**
     * Counts rows with a non-null id; an empty table gives 0.
     */
    @Query("SELECT count(id) FROM CreateActivityModel")
    fun getTotalCount(): Int

}
