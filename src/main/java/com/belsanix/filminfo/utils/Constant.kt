package com.belsanix.filminfo.utils

object Constant {

    const val PREF_TOKEN = "token"

    /** 服务器地址: the one setting that points the app at its server. */
    var BASE_URL = "http://localhost:8080/"
}
