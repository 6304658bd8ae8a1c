/*
 * Rx error callback that forwards every Throwable to the given view's onError.
 */
package com.belsanix.filminfo.net.retrofit

import com.belsanix.filminfo.iviews.IView

import rx.functions.Action1

internal class UpdateErrorHandler(private val iView: IView) : Action1<Throwable> {

    override fun call(throwable: Throwable) {
        iView.onError(throwable)
    }
}
