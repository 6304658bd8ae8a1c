package com.belsanix.filminfo.model

import androidx.room.Entity

/**
 * 资讯: code -1 is a channel's page (banner) item, any other code an item of its list.
 */
@Entity(primaryKeys = ["id", "type"])
data class Info(
        val id: Long,
        val code: Int,
        val type: String,
        val link: String?,
        val name: String?,
        val imgs: List<String>,
        val publishTime: String?
)
