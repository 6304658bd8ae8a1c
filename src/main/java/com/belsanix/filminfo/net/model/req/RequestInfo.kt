/*
 * Body of the info pages and list requests; type selects the channel.
 */
package com.belsanix.filminfo.net.model.req

class RequestInfo {
    var type: String = ""
    var handle: String = ""
    var dataId: Long = 0
}
