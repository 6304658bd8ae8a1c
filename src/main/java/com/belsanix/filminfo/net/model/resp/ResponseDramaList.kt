/*
 * Gson target for the dramas reply: data wraps the item list.
 */
package com.belsanix.filminfo.net.model.resp

import com.belsanix.filminfo.net.model.resp.body.DramaItem

class ResponseDramaList(val data: Data) {
    class Data(val items: List<DramaItem>)
}
