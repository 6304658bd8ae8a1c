/*
 * Room access to cached stars: a paged source with the highest id first, a bulk save that
 * overwrites rows with the same id, and a full wipe.
 */
package com.belsanix.filminfo.persistence.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belsanix.filminfo.model.Star

@Dao
interface StarDao {

    @Query("SELECT * FROM Star ORDER BY id DESC")
    fun getAllStars(): DataSource.Factory<Int, Star>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(stars: List<Star>)

    @Query("DELETE FROM Star")
    fun removeAllStars()
}
