/*
 * DramaRepositoryFragment implements this by redrawing its whole adapter.
 */
package com.belsanix.filminfo.iviews

interface DramaRepositoryView {
    fun notifyDataChanged()
}
