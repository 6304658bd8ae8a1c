/*
 * Room queries over Info, each scoped to one channel type and split by code, with replacing saves
 * keyed by id and type.
 */
package com.belsanix.filminfo.persistence.dao

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belsanix.filminfo.model.Info

/**
 * A channel's pages have code -1; its list holds the other codes. The headline is the newest item
 * of the list.
 */
@Dao
interface InfoDao {

    @Query("SELECT * FROM Info WHERE type = :type AND code = -1 ORDER BY id DESC")
    fun getInfoPages(type: String): DataSource.Factory<Int, Info>

    @Query("SELECT * FROM Info WHERE type = :type AND code != -1 ORDER BY id DESC")
    fun getInfoList(type: String): DataSource.Factory<Int, Info>

    /**
     * LIMIT 1 after DESC gives the highest id; the LiveData holds null while that channel's list
     * is empty.
     */
    @Query("SELECT * FROM Info WHERE type = :type AND code != -1 ORDER BY id DESC LIMIT 1")
    fun getTop(type: String): LiveData<Info>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(infos: List<Info>)

    /**
     * Clears only this channel's pages, leaving its list and other channels untouched.
     */
    @Query("DELETE FROM Info WHERE type = :type AND code = -1")
    fun removeAllInfoPages(type: String)

    @Query("DELETE FROM Info WHERE type = :type AND code != -1")
    fun removeAllInfoList(type: String)
}
