/*
 * Requests splash data from ZhiyuRetrofit and passes the result to SplashView's onLoadSuccess, or
 * the failure to onError; no completion callback is given.
 */
package com.belsanix.filminfo.presenter

import com.belsanix.filminfo.iviews.SplashView
import com.belsanix.filminfo.net.retrofit.ZhiyuRetrofit

class SplashPresenter(val mView: SplashView) : BasePresenter() {
    fun init() {
        ZhiyuRetrofit.get().splash
                .subscribe({
                    mView.onLoadSuccess(it)
                }, {
                    mView.onError(it)
                })
    }

    override fun onDestroy() {

    }

}
