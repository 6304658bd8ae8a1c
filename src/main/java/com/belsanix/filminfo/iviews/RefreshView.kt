/*
 * Separate completion signals for a pull refresh and for loading more.
 */
package com.belsanix.filminfo.iviews

interface RefreshView : IView {
    fun onRefreshCompleted()

    fun onLoadMoreCompleted()
}
