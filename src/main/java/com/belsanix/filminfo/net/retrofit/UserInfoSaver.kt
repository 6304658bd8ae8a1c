/*
 * Rx side-effect step that stores a received user info body through UserInfo.get().
 */
package com.belsanix.filminfo.net.retrofit

import com.belsanix.filminfo.event.UserInfo
import com.belsanix.filminfo.net.model.resp.body.UserInfoBody

import rx.functions.Action1

internal object UserInfoSaver : Action1<UserInfoBody> {

    override fun call(userInfoBody: UserInfoBody?) {
        // Reuses the current token, replacing only id, face URL and nick name; a null body throws
        // NullPointerException before updating.
        UserInfo.get().update(UserInfo.get().token,
                userInfoBody!!.getId(),
                userInfoBody.getFaceUrl(),
                userInfoBody.getNickName())
    }
}
