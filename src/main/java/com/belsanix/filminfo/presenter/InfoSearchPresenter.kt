/*
 * Loads further info search results. Each query is keyed by the keyword and minItem's id, and the
 * returned list is split into single items that go to the view one at a time.
 */
package com.belsanix.filminfo.presenter

import com.belsanix.filminfo.iviews.InfoSearchView
import com.belsanix.filminfo.model.Info
import com.belsanix.filminfo.net.retrofit.ZhiyuRetrofit

import rx.Observable

/**
 * Description:资讯搜索结果列表界面的 Presenter
 */
class InfoSearchPresenter(val mView: InfoSearchView) : BasePresenter() {

    override fun onDestroy() {

    }

    fun loadMore(keyword: String, minItem: Info?) {
        // With no anchor item there is nothing to page from, so loading is reported as finished at
        // once.
        if (minItem == null) {
            mView.onLoadMoreCompleted()
            return
        }
        ZhiyuRetrofit.get()
                .queryInfo(keyword, minItem.id)
                .concatMap { Observable.from(it) }
                .subscribe({
                    mView.receiveItem(it)
                }, {
                    mView.onLoadMoreCompleted()
                    mView.onError(it)
                }, {
                    mView.onLoadMoreCompleted()
                })
    }
}
