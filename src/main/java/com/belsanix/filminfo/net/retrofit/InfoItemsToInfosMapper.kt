/*
 * Filters and pads info items the same way GetInfosMapper does, but as a stateless object with no
 * request, so every Info gets an empty type. A null list throws at the !! operator before
 * filtering.
 */
package com.belsanix.filminfo.net.retrofit

import com.belsanix.filminfo.model.Info
import com.belsanix.filminfo.net.model.resp.body.InfoItem
import rx.functions.Func1

object InfoItemsToInfosMapper : Func1<List<InfoItem>, List<Info>> {

    override fun call(list: List<InfoItem>?): List<Info> {
        return list!!
                .filter {
                    it.code?.isNotEmpty() ?: false
                }
                .map {
                    // pad the image list to at least three entries
                    val imgs =
                            when (it.item.img_url.size) {
                                0 -> listOf("", "", "")
                                1 -> listOf(it.item.img_url[0], "", "")
                                // Two URLs get one empty string appended; the else branch keeps
                                // lists of three or more as they are.
                                2 -> listOf(it.item.img_url[0], it.item.img_url[1], "")
                                else -> it.item.img_url
                            }

                    // The type slot is filled with an empty string because this mapper holds no
                    // RequestInfo.
                    Info(it.item.dataId, it.code.toInt(), "",
                            it.item.link, it.item.name, imgs, it.item.publishTime)
                }
    }
}
