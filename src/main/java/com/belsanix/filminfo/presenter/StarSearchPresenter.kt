/*
 * Holds a StarSearchView and does nothing else; onDestroy is empty.
 */
package com.belsanix.filminfo.presenter

import com.belsanix.filminfo.iviews.StarSearchView

class StarSearchPresenter(val mView: StarSearchView) : BasePresenter() {


    override fun onDestroy() {

    }

}
