/*
 * Unwraps a drama list response into an Observable that emits its data.items list once and
 * completes, the function shape flatMap takes.
 */
package com.belsanix.filminfo.net.retrofit

import com.belsanix.filminfo.net.model.resp.ResponseDramaList
import com.belsanix.filminfo.net.model.resp.body.DramaItem
import rx.Observable
import rx.functions.Func1

object DramaItemsExtractor : Func1<ResponseDramaList, Observable<List<DramaItem>>?> {

    override fun call(list: ResponseDramaList): Observable<List<DramaItem>>? {
        return Observable.just(list.data.items)
    }
}
