/*
 * Items arrive one at a time; onLoadMoreCompleted ends each batch.
 */
package com.belsanix.filminfo.iviews

import com.belsanix.filminfo.model.Info

interface InfoSearchView : IView {
    fun receiveItem(info: Info)

    fun onLoadMoreCompleted()
}
