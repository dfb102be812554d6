/*
 * Stores icons. The whole set is read as LiveData or paged newest first by createdAt, and single
 * icons are looked up by id. Each of the three insert methods replaces rows on key conflict.
 */
package com.quavevik.howApp.database.dao

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import com.quavevik.howApp.entity.IconData

@Dao
interface IconDao {
    @Query("SELECT * FROM IconData")
    fun getIcon(): LiveData<List<IconData>>

    /**
     * The LiveData emits null while no icon has this id.
     */
    @Query("SELECT * FROM IconData where id =:id "  )
    fun findIconById(id: String?): LiveData<IconData?>?


    @Query("SELECT count(id) FROM IconData")
    fun getTotalIconCount():Int

    /**
     * The paged source reloads whenever the IconData table changes.
     */
    @Query("SELECT * FROM IconData order by createdAt DESC")
    fun getAllIcon(): DataSource.Factory<Int, IconData>

    @Insert(onConflict = REPLACE)
    fun saveIconData(iconData:IconData)

    @Insert(onConflict = REPLACE)
    fun saveIcon(iconData:List<IconData?>)

    @Insert(onConflict = REPLACE)
    fun bulkSave(vararg iconData:IconData)

}
