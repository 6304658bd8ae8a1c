/*
 * Lets Room store List<String> columns, such as Info.imgs, as one JSON text column, written and
 * read back with Gson.
 */
package com.belsanix.filminfo.persistence.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ListConverter {

    @TypeConverter
    fun fromList(list: List<String>): String = Gson().toJson(list)

    @TypeConverter
    fun toList(json: String): List<String> = Gson().fromJson(json, object : TypeToken<List<String>>() {}.type)
}
