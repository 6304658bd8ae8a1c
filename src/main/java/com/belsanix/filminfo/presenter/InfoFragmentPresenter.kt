/*
 * Holds an InfoFragmentView for the info list screen, and its onDestroy is empty.
 */
package com.belsanix.filminfo.presenter

import com.belsanix.filminfo.iviews.InfoFragmentView

/**
 * Description:资讯列表界面的 Presenter
 */

class InfoFragmentPresenter(val mView: InfoFragmentView) : BasePresenter() {

    override fun onDestroy() {
    }
}
