package com.belsanix.filminfo.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 新星
 */
@Entity
data class Star(
        @PrimaryKey val id: Long,
        val faceUrl: String?,
        val description: String?,
        val repWorks: String,
        val dataId: String
)
