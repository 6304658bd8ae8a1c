package com.belsanix.filminfo.presenter

import com.belsanix.filminfo.iviews.LuckDrawView
import com.belsanix.filminfo.net.retrofit.ZhiyuRetrofit

class LuckDrawPresenter(val mView: LuckDrawView) : BasePresenter() {


    fun requestData(handle: String, id: Long) {
        ZhiyuRetrofit.get()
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

    }

}
