/*
 * Room access to cached dramas: a paged source with the highest id first, a bulk save, and a full
 * wipe.
 */
package com.belsanix.filminfo.persistence.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belsanix.filminfo.model.Drama

@Dao
interface DramaDao {

    @Query("SELECT * FROM Drama ORDER BY id DESC")
    fun getAllDramas(): DataSource.Factory<Int, Drama>

    /**
     * A drama whose id already exists replaces the old row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(dramas: List<Drama>)

    @Query("DELETE FROM Drama")
    fun removeAllDramas()
}
