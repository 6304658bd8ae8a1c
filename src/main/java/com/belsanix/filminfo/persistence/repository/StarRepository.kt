/*
 * Wraps the star table and the star-list network call. The paged source from getAllStars reads
 * what the network callbacks write through the DAO. A refresh replaces the stored stars with the
 * fetched list, and load-more saves a further page without clearing. Both report errors and
 * completion to a RefreshView.
 */
package com.belsanix.filminfo.persistence.repository

import android.content.Context

import androidx.annotation.WorkerThread
import androidx.paging.DataSource

import com.belsanix.filminfo.iviews.RefreshView
import com.belsanix.filminfo.model.Star
import com.belsanix.filminfo.net.model.req.RequestNewStarList
import com.belsanix.filminfo.net.retrofit.ZhiyuRetrofit
import com.belsanix.filminfo.persistence.dao.StarDao
import com.belsanix.filminfo.persistence.database.ZhiyuDatabase
import com.belsanix.filminfo.utils.ioThread

/**
 * Description:Star Repository
 */
class StarRepository(context: Context) {

    internal val dao: StarDao = ZhiyuDatabase.get(context).starDao()

    /**
     * This is built once per repository, so every caller of getAllStars shares one factory.
     */
    private val data: DataSource.Factory<Int, Star> = dao.getAllStars()
    private val retrofit: ZhiyuRetrofit = ZhiyuRetrofit.get()

    fun getAllStars(): DataSource.Factory<Int, Star> {
        return data
    }

    @WorkerThread
    fun save(stars: List<Star>) {
        dao.save(stars)
    }

    @WorkerThread
    fun removeAllStars() {
        dao.removeAllStars()
    }

    fun refreshNewStarList(view: RefreshView) {
        val list = RequestNewStarList()
        list.handle = "refresh"
        retrofit.newStarList(list).subscribe({
            // Clearing and saving run together on the io thread, so old stars are removed only
            // once new data has arrived.
            ioThread {
                dao.removeAllStars()
                dao.save(it)
            }
        }, {
            view.onError(it)
            view.onRefreshCompleted()
        }, {
            view.onRefreshCompleted()
        })
    }

    fun loadMoreNewStarList(view: RefreshView, minStar: Star) {
        val list = RequestNewStarList()
        list.handle = "down"
        // The id of minStar is sent as dataId with the "down" handle, and stored stars are kept.
        list.dataId = minStar.id
        retrofit.newStarList(list).subscribe({
            ioThread {
                dao.save(it)
            }
        }, {
            view.onError(it)
            view.onLoadMoreCompleted()
        }, {
            view.onLoadMoreCompleted()
        })
    }
}
