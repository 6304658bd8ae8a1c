/*
 * Rx Func1 that turns a registration response into its body.
 */
package com.belsanix.filminfo.net.retrofit

import com.belsanix.filminfo.net.model.resp.RegisterResponse
import com.belsanix.filminfo.net.model.resp.body.LoginRegBody

import rx.functions.Func1

internal object RegisterBodyMapper : Func1<RegisterResponse, LoginRegBody> {

    override fun call(response: RegisterResponse): LoginRegBody {
        // Only the first data entry is kept; any later entries are dropped.
        return response.data[0]
    }
}
