/*
 * Body of the stars request, with the same handle and dataId fields.
 */
package com.belsanix.filminfo.net.model.req

class RequestNewStarList {
    var handle: String = ""
    var dataId: Long = 0
}
