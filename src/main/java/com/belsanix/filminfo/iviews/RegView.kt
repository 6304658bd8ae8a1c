/*
 * Mirrors the login contract: error text, user saving, then success on registering.
 */
package com.belsanix.filminfo.iviews

import com.belsanix.filminfo.net.model.resp.body.LoginRegBody

interface RegView : IView {
    fun showError(message: String)

    fun saveUser(body: LoginRegBody)

    fun onRegisterSuccess()
}
