/*
 * Holds a DramaSearchView, and its onDestroy is empty, so nothing is cleaned up.
 */
package com.belsanix.filminfo.presenter

import com.belsanix.filminfo.iviews.DramaSearchView

class DramaSearchPresenter(val mView: DramaSearchView) : BasePresenter() {

    override fun onDestroy() {}
}
