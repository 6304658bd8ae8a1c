/*
 * Gson-serialized body of the dramas request; defaults are empty handle and 0.
 */
package com.belsanix.filminfo.net.model.req

class RequestDramaList {
    var handle: String = ""
    var dataId: Long = 0
}
