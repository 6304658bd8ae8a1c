/*
 * Splash reply, whose nested imgUrl is nullable, so it may be absent.
 */
package com.belsanix.filminfo.net.model.resp

class SplashResponse(val data: Data) {
    class Data(val imgUrl: String?)
}
