/*
 * Wraps one private SharedPreferences file. get returns the stored value cast to the default's
 * type, or the default when the key is absent. save and remove write strings and deletions.
 */
package com.belsanix.filminfo.utils

import android.content.Context

class PrefUtil private constructor(context: Context) {

    private val prefs = context.getSharedPreferences("zhiyu", Context.MODE_PRIVATE)

    /**
     * The cast is unchecked, so a stored value of another type fails only where the caller uses it
     * as T.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T = (prefs.all[key] ?: default) as T

    /**
     * apply() changes the in-memory values at once and writes to disk in the background.
     */
    fun save(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun remove(key: String) = prefs.edit().remove(key).apply()

    companion object {
        fun get(context: Context) = PrefUtil(context)
    }
}
