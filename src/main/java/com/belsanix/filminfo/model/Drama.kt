package com.belsanix.filminfo.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 剧集
 */
@Entity
data class Drama(
        @PrimaryKey val id: Long,
        val imgUrl: String,
        val title: String?,
        val actor: String?,
        val director: String?,
        val theme: String?,
        val link: String?
)
