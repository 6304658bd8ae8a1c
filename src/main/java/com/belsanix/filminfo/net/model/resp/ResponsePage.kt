/*
 * Gson target for both pages and draws replies, which list PageItems.
 */
package com.belsanix.filminfo.net.model.resp

import com.belsanix.filminfo.net.model.resp.body.PageItem

class ResponsePage(val data: Data) {
    class Data(val items: List<PageItem>)
}
