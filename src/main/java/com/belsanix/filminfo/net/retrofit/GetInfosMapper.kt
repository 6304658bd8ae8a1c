/*
 * Turns raw info items into Info models tagged with the type of the RequestInfo given at
 * construction. Items without a code are dropped first. Each remaining item's image list is then
 * padded to three slots before its Info is built.
 */
package com.belsanix.filminfo.net.retrofit

import com.belsanix.filminfo.model.Info
import com.belsanix.filminfo.net.model.req.RequestInfo
import com.belsanix.filminfo.net.model.resp.body.InfoItem
import rx.functions.Func1

class GetInfosMapper(
        private val req: RequestInfo
) :
        Func1<List<InfoItem>, List<Info>> {

    override fun call(list: List<InfoItem>): List<Info> {
        return list
                .filter {
                    // A null or empty code counts as false, so only items with a code reach the
                    // map step.
                    it.code?.isNotEmpty() ?: false
                }
                .map {
                    // pad the image list to at least three entries
                    val imgs =
                            when (it.item.img_url.size) {
                                // Example: one URL "a" becomes ["a", "", ""], so indexes 0 to 2
                                // can always be read; three or more URLs pass through unchanged.
                                0 -> listOf("", "", "")
                                1 -> listOf(it.item.img_url[0], "", "")
                                2 -> listOf(it.item.img_url[0], it.item.img_url[1], "")
                                else -> it.item.img_url
                            }

                    // code.toInt() throws NumberFormatException if a non-empty code is not a
                    // number.
                    Info(it.item.dataId, it.code.toInt(), req.type,
                            it.item.link, it.item.name, imgs, it.item.publishTime)
                }
    }
}
