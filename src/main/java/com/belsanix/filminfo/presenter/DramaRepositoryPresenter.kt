/*
 * Refresh and load-more only ask the view to redraw its data. Neither fetches anything, and
 * onDestroy releases nothing.
 */
package com.belsanix.filminfo.presenter

import com.belsanix.filminfo.iviews.DramaRepositoryView

class DramaRepositoryPresenter(val mView: DramaRepositoryView) : BasePresenter() {

    fun onRefresh() {
        mView.notifyDataChanged()
    }

    fun onLoadMore() {
        mView.notifyDataChanged()
    }


    override fun onDestroy() {
    }
}
