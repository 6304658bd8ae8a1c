/*
 * Converts each wrapped drama item into a Drama in list order, taking the first image URL as its
 * picture and copying the other fields.
 */
package com.belsanix.filminfo.net.retrofit

import com.belsanix.filminfo.model.Drama
import com.belsanix.filminfo.net.model.resp.body.DramaItem
import rx.functions.Func1

object DramaItemsToDramasMapper : Func1<List<DramaItem>, List<Drama>?> {

    override fun call(list: List<DramaItem>?): List<Drama> {
        // A null list throws here through the !! operator.
        return list!!.map {
            val item = it.item

            // Needs a non-empty imgUrl: an empty list throws on get(0), and a null list fails the
            // cast to String.
            Drama(item.dataId, item.imgUrl?.get(0) as String, item.title, item.actor, item.director, item.theme, item.link)
        }
    }
}
