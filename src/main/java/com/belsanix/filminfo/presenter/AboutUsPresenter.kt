/*
 * Holds an AboutUsView, and onDestroy has nothing to release.
 */
package com.belsanix.filminfo.presenter

import com.belsanix.filminfo.ui.view.AboutUsView

class AboutUsPresenter(val mView: AboutUsView) : BasePresenter() {

    override fun onDestroy() {
    }
}
