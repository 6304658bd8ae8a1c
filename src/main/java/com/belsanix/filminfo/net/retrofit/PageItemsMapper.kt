/*
 * Maps page items into Info models tagged with the type of the RequestInfo given at construction.
 */
package com.belsanix.filminfo.net.retrofit

import com.belsanix.filminfo.model.Info
import com.belsanix.filminfo.net.model.req.RequestInfo
import com.belsanix.filminfo.net.model.resp.body.PageItem
import rx.functions.Func1

class PageItemsMapper(
        private val req: RequestInfo
) :
        Func1<List<PageItem>, List<Info>> {

    override fun call(list: List<PageItem>): List<Info> {
        return list.map {
            // Page items carry no code, so -1 fills that slot; the image list is passed through
            // without padding.
            Info(it.dataId, -1, req.type, it.link, it.name, it.img_url, it.publishTime)
        }
    }
}
