/*
 * Holds a TempView and does nothing else; onDestroy is empty.
 */
package com.belsanix.filminfo.presenter

import com.belsanix.filminfo.iviews.TempView

class TempPresenter(val mView: TempView) : BasePresenter() {


    override fun onDestroy() {

    }

}
