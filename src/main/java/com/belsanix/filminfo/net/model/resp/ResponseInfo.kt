/*
 * Gson target for info replies: data wraps the InfoItem list.
 */
package com.belsanix.filminfo.net.model.resp

import com.belsanix.filminfo.net.model.resp.body.InfoItem

class ResponseInfo(val data: Data) {
    class Data(val items: List<InfoItem>)
}
