/*
 * Maps a splash response to the image URL in its data, which may be null per the return type.
 */
package com.belsanix.filminfo.net.retrofit

import com.belsanix.filminfo.net.model.resp.SplashResponse
import rx.functions.Func1

object SplashImageUrlExtractor : Func1<SplashResponse, String> {

    override fun call(splashResponse: SplashResponse): String? {
        return splashResponse.data.imgUrl
    }
}
