/*
 * Base error callback shared by the screen contracts; throwable may be null.
 */
package com.belsanix.filminfo.iviews

interface IView {
    fun onError(throwable: Throwable?)
}
