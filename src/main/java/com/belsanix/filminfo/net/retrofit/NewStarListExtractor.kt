/*
 * Unwraps a new star list response into an Observable that emits its data.items list once and
 * completes, for chaining.
 */
package com.belsanix.filminfo.net.retrofit

import com.belsanix.filminfo.net.model.resp.ResponseNewStarList
import com.belsanix.filminfo.net.model.resp.body.NewStarItem
import rx.Observable
import rx.functions.Func1

object NewStarListExtractor : Func1<ResponseNewStarList, Observable<List<NewStarItem>>> {

    override fun call(list: ResponseNewStarList): Observable<List<NewStarItem>>? {
        return Observable.just(list.data.items)
    }
}
