/*
 * Sums the bytes of every file under a folder, and formats a byte count with two decimals and a
 * unit.
 */
package com.belsanix.filminfo.utils

import java.io.File

fun getFolderSize(file: File): Long = file.walk().filter { it.isFile }.sumOf { it.length() }

fun formatSize(size: Long): String {
    val units = arrayOf("B", "KB", "MB", "GB")
    var value = size.toDouble()
    var unit = 0
    // For example, 1536 gives 1.50KB; sizes beyond GB stay in GB because the loop stops at the
    // last unit.
    while (value >= 1024 && unit < units.size - 1) {
        value /= 1024
        unit++
    }
    return String.format("%.2f%s", value, units[unit])
}
