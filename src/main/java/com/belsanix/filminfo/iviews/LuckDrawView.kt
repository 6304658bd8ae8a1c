/*
 * Receives one batch of page items, then a completion signal.
 */
package com.belsanix.filminfo.iviews

import com.belsanix.filminfo.net.model.resp.body.PageItem

interface LuckDrawView : IView {
    fun receiveDatas(draws: List<PageItem>)

    fun requestCompleted()
}
