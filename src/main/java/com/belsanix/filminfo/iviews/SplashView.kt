/*
 * Receives the splash image URL once loaded; failures arrive through onError.
 */
package com.belsanix.filminfo.iviews

interface SplashView : IView {
    fun onLoadSuccess(imgUrl: String)
}
