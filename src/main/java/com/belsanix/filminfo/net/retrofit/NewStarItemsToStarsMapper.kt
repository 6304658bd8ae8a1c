/*
 * Maps each new star item into a Star in list order.
 */
package com.belsanix.filminfo.net.retrofit

import com.belsanix.filminfo.model.Star
import com.belsanix.filminfo.net.model.resp.body.NewStarItem
import rx.functions.Func1

object NewStarItemsToStarsMapper : Func1<List<NewStarItem>, List<Star>> {

    override fun call(list: List<NewStarItem>): List<Star> {
        return list.map {
            // repWorks is turned into a String by concatenation, and dataId is passed again as
            // text for the last field.
            Star(it.dataId, it.faceUrl, it.description, "" + it.repWorks, it.dataId.toString())
        }
    }
}
