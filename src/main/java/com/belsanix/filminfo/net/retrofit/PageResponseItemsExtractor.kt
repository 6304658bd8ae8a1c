/*
 * Unwraps a page response into an Observable that emits its data.items list once and completes,
 * for chaining.
 */
package com.belsanix.filminfo.net.retrofit

import com.belsanix.filminfo.net.model.resp.ResponsePage
import com.belsanix.filminfo.net.model.resp.body.PageItem
import rx.Observable
import rx.functions.Func1

object PageResponseItemsExtractor : Func1<ResponsePage, Observable<List<PageItem>>> {

    override fun call(page: ResponsePage): Observable<List<PageItem>>? {
        return Observable.just(page.data.items)
    }
}
