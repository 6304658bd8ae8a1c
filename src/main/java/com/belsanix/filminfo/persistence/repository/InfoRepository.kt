/*
 * Serves news items per channel type from the local database and refreshes that cache from the
 * network. init(type) must run first, since it creates the page source, list source and top item
 * that the getters return. refresh fetches pages and list together and replaces both for the type,
 * while loadMore only adds list items after a given one. The RefreshView only receives error and
 * end-of-request signals.
 */
package com.belsanix.filminfo.persistence.repository

import android.content.Context
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import com.belsanix.filminfo.iviews.RefreshView
import com.belsanix.filminfo.model.Info
import com.belsanix.filminfo.net.model.req.RequestInfo
import com.belsanix.filminfo.net.retrofit.ZhiyuRetrofit
import com.belsanix.filminfo.persistence.database.ZhiyuDatabase
import com.belsanix.filminfo.utils.ioThread
import rx.Observable

class InfoRepository(context: Context) {

    internal val dao = ZhiyuDatabase.get(context).infoDao()
    private val retrofit: ZhiyuRetrofit = ZhiyuRetrofit.get()
    /**
     * lateinit: reading any of these before init() throws UninitializedPropertyAccessException.
     */
    private lateinit var pages: DataSource.Factory<Int, Info>
    private lateinit var infos: DataSource.Factory<Int, Info>
    private lateinit var top: LiveData<Info>

    /**
     * 频道资讯
     * */
    fun init(type: String) {
        // 初始化数据对象
        pages = dao.getInfoPages(type)
        infos = dao.getInfoList(type)
        // Calling init again with another type replaces all three, but objects already returned by
        // the getters keep the old type.
        top = dao.getTop(type)
    }

    fun getPages(): DataSource.Factory<Int, Info> = pages
    fun getInfos(): DataSource.Factory<Int, Info> = infos

    fun getTop(): LiveData<Info> = top

    @WorkerThread
    fun save(infos: List<Info>) {
        dao.save(infos)
    }

    @WorkerThread
    fun removeAllPages(type: String) {
        dao.removeAllInfoPages(type)
    }

    @WorkerThread
    fun removeAllList(type: String) {
        dao.removeAllInfoList(type)
    }

    /**
     * 刷新首页头条
     * */
    fun refresh(type: String, view: RefreshView) {
        // 构造请求参数
        val query = RequestInfo()
        query.type = type
        query.handle = "refresh"
        // 首页内容加载
        Observable.zip(
                retrofit.getPage(query),
                retrofit.getInfos(query),
                { pages, infos ->
                    ioThread {
                        // 缓存数据
                        dao.removeAllInfoList(type)
                        // zip calls this only after both requests emit, so a failure in either
                        // skips the whole replacement and goes to onError. Both tables are cleared
                        // before either is saved.
                        dao.removeAllInfoPages(type)
                        dao.save(pages)
                        dao.save(infos)
                    }
                    // The zipped value is dropped by the empty onNext; the subscription is kept
                    // only for its error and completion callbacks.
                    Observable.just("success")
                }
        ).subscribe(
                {},
                {
                    // 刷新失败回调
                    view.onError(it)
                    // 刷新结束回调
                    view.onRefreshCompleted()
                },
                {
                    // 刷新结束回调
                    view.onRefreshCompleted()
                }
        )
    }

    fun loadMore(type: String, view: RefreshView, minInfo: Info) {
        // 构造请求参数
        val query = RequestInfo()
        query.handle = "down"
        query.type = type
        // Only the list is extended; pages stay as refresh left them, and minInfo's id marks where
        // the next batch starts.
        query.dataId = minInfo.id
        // 请求后台数据
        retrofit.getInfos(query).subscribe(
                {
                    // 缓存数据
                    ioThread {
                        // Saved without clearing, so the batch is added to the rows already
                        // cached.
                        dao.save(it)
                    }
                },
                {
                    // 加载失败回调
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
