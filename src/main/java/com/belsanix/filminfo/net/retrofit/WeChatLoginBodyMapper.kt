/*
 * Rx Func1 that turns a WeChat login response into its body.
 */
package com.belsanix.filminfo.net.retrofit

import com.belsanix.filminfo.net.model.resp.LoginResponse
import com.belsanix.filminfo.net.model.resp.body.LoginRegBody

import rx.functions.Func1

internal object WeChatLoginBodyMapper : Func1<LoginResponse, LoginRegBody> {

    override fun call(response: LoginResponse): LoginRegBody {
        // Only the first data entry is returned, as in RegisterBodyMapper.
        return response.data[0]
    }
}
