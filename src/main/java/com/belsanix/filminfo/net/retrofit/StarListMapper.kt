/*
 * Converts each NewStarItem in a list to a Star, keeping order and size.
 */
package com.belsanix.filminfo.net.retrofit

import com.belsanix.filminfo.model.Star
import com.belsanix.filminfo.net.model.resp.body.NewStarItem

import rx.functions.Func1

internal object StarListMapper : Func1<List<NewStarItem>, List<Star>> {

    override fun call(list: List<NewStarItem>): List<Star> {
        return list.map {
            // dataId is passed twice, once as is and once as a string.
            Star(it.dataId, it.faceUrl, it.description, "" + it.repWorks, it.dataId.toString())
        }
    }
}
