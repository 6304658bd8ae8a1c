/*
 * Returns the first body from a login response's data; empty data makes the [0] lookup throw an
 * index exception.
 */
package com.belsanix.filminfo.net.retrofit

import com.belsanix.filminfo.net.model.resp.LoginResponse
import com.belsanix.filminfo.net.model.resp.body.LoginRegBody
import rx.functions.Func1

object LoginRegBodyExtractor: Func1<LoginResponse, LoginRegBody> {
    override fun call(response: LoginResponse): LoginRegBody? {
        return response.data[0]
    }
}
