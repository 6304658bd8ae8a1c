/*
 * Gson target for the stars reply: data wraps the NewStarItem list.
 */
package com.belsanix.filminfo.net.model.resp

import com.belsanix.filminfo.net.model.resp.body.NewStarItem

class ResponseNewStarList(val data: Data) {
    class Data(val items: List<NewStarItem>)
}
