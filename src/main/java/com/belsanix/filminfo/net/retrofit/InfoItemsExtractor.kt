/*
 * Unwraps an info response into an Observable that emits its data.items list once and completes,
 * ready for a flatMap step.
 */
package com.belsanix.filminfo.net.retrofit

import com.belsanix.filminfo.net.model.resp.ResponseInfo
import com.belsanix.filminfo.net.model.resp.body.InfoItem
import rx.Observable
import rx.functions.Func1

object InfoItemsExtractor : Func1<ResponseInfo, Observable<List<InfoItem>>?> {

    override fun call(info: ResponseInfo): Observable<List<InfoItem>> {
        return Observable.just(info.data.items)
    }
}
