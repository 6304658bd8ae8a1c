/*
 * Keeps the drama list in the local database and fills it from the network. The UI pages through
 * the cached rows, while refresh and load-more only write server results into the DAO on a
 * background thread. The RefreshView never receives data, only error and end-of-request signals;
 * new rows reach the screen through the paging source.
 */
package com.belsanix.filminfo.persistence.repository

import android.content.Context
import androidx.annotation.WorkerThread
import androidx.paging.DataSource
import com.belsanix.filminfo.iviews.RefreshView
import com.belsanix.filminfo.model.Drama
import com.belsanix.filminfo.net.model.req.RequestDramaList
import com.belsanix.filminfo.net.retrofit.ZhiyuRetrofit
import com.belsanix.filminfo.persistence.database.ZhiyuDatabase
import com.belsanix.filminfo.utils.ioThread

class DramaRepository(context: Context) {

    internal val dao = ZhiyuDatabase.get(context).dramaDao()
    /**
     * Fetched once at construction, so every getAllDramas() call returns the same factory.
     */
    private val data = dao.getAllDramas()
    private val retrofit: ZhiyuRetrofit = ZhiyuRetrofit.get()

    fun getAllDramas(): DataSource.Factory<Int, Drama> = data

    /**
     * Room by default rejects queries on the main thread, so callers must run this off it.
     */
    @WorkerThread
    fun save(dramas: List<Drama>) {
        dao.save(dramas)
    }

    @WorkerThread
    fun removeAllDramas() {
        dao.removeAllDramas()
    }

    /**
     * #################
     *      网络请求
     * #################
     * */
    /**
     * 剧集列表刷新请求
     * @param view 状态回调
     * */
    fun refreshDramaList(view: RefreshView) {
        // 构造请求参数
        val query = RequestDramaList()
        // In the success block, removal comes before saving so dramas from an earlier list do not
        // stay beside the new ones. On error, onError runs before onRefreshCompleted so the view
        // leaves its refreshing state either way.
        query.handle = "refresh"
        // 发送请求并订阅结果
        retrofit.dramaList(query).subscribe(
                // 成功回调
                {
                    //  后台线程缓存数据
                    ioThread {
                        // 清空老数据
                        dao.removeAllDramas()
                        // 缓存新数据
                        dao.save(it)
                    }
                },
                // 失败回调
                {
                    // 刷新错误回调
                    view.onError(it)
                    // 刷新结束回调
                    view.onRefreshCompleted()
                },
                // 完成回调
                {
                    // 刷新结束回调
                    view.onRefreshCompleted()
                }
        )
    }

    /**
     * 加载下一页剧集
     * @param view 刷新回调
     * @param minDrama 最小 id drama
     * */
    fun loadMoreDramaList(view: RefreshView, minDrama: Drama) {
        // 构造请求参数
        val query = RequestDramaList()
        query.handle = "down"
        // The smallest id acts as a cursor: if minDrama has id 40, the request sends dataId 40
        // with handle "down". Results are saved without clearing, so they join the existing rows.
        query.dataId = minDrama.id
        // 发送请求并订阅结果
        retrofit.dramaList(query).subscribe(
                {
                    //  后台线程缓存数据
                    ioThread {
                        // 缓存新数据
                        dao.save(it)
                    }
                },
                {
                    // 加载错误回调
                    view.onError(it)
                    // 加载结束回调
                    view.onLoadMoreCompleted()
                },
                {
                    // 加载结束回调
                    view.onLoadMoreCompleted()
                }
        )
    }
}
