/*
 * Refresh and load-more both just ask NewStarFragmentView to redraw its current data, and no
 * request is made here.
 */
package com.belsanix.filminfo.presenter

import com.belsanix.filminfo.iviews.NewStarFragmentView

class NewStarFragmentPresenter(val mView: NewStarFragmentView) : BasePresenter() {
    fun onLoadMore() {
        mView.notifyDataChanged()
    }

    fun onRefresh() {
        mView.notifyDataChanged()
    }

    override fun onDestroy() {

    }


}
