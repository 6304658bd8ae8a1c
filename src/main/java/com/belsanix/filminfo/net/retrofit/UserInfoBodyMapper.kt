/*
 * Rx Func1 that unwraps a user info response into its data body.
 */
package com.belsanix.filminfo.net.retrofit

import com.belsanix.filminfo.net.model.resp.UserInfoResponse
import com.belsanix.filminfo.net.model.resp.body.UserInfoBody

import rx.functions.Func1

internal object UserInfoBodyMapper : Func1<UserInfoResponse, UserInfoBody> {

    override fun call(response: UserInfoResponse): UserInfoBody {
        return response.data
    }
}
