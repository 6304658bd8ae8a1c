/*
 * Holds the signed-in user as one shared in-memory instance, and tells java.util.Observable
 * observers after each full update.
 */
package com.belsanix.filminfo.event

import java.util.Observable

/**
 * 当前用户: observers are told of every update.
 */
class UserInfo private constructor() : Observable() {

    var token: String? = null
    var id: String? = null
    var avatar: String? = null
    var nickname: String? = null

    fun update(token: String?, id: String?, avatar: String?, nickname: String?) {
        this.token = token
        this.id = id
        this.avatar = avatar
        this.nickname = nickname
        // setChanged must come first, or notifyObservers tells no one.
        setChanged()
        notifyObservers()
    }

    /**
     * Unlike update, this tells no observers.
     */
    fun changeToken(token: String?) {
        this.token = token
    }

    companion object {
        private val instance = UserInfo()

        fun get() = instance
    }
}
