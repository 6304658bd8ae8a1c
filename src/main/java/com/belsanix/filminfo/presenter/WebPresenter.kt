/*
 * Holds a WebView and does nothing else; onDestroy is empty.
 */
package com.belsanix.filminfo.presenter

import com.belsanix.filminfo.iviews.WebView

class WebPresenter(val mView: WebView) : BasePresenter() {


    override fun onDestroy() {

    }

}
