/*
 * Fetches lucky-draw data for a handle and id and hands it to LuckDrawView. It keeps the
 * Subscription so that onDestroy can cancel a request that is still pending.
 */
package com.belsanix.filminfo.presenter

import com.belsanix.filminfo.iviews.LuckDrawView
import com.belsanix.filminfo.net.retrofit.ZhiyuRetrofit
import rx.Subscription

class LuckDrawPresenter(val mView: LuckDrawView) : BasePresenter() {

    private var subscription: Subscription? = null

    fun requestData(handle: String, id: Long) {
        subscription = ZhiyuRetrofit.get()
                .getDraws(id, handle)
                .subscribe({
                    mView.receiveDatas(it)
                }, {
                    mView.requestCompleted()
                    mView.onError(it)
                }, {
                    mView.requestCompleted()
                })
    }

    override fun onDestroy() {
        subscription?.unsubscribe()
    }

}
