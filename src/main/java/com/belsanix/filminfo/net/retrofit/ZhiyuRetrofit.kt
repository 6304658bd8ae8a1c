package com.belsanix.filminfo.net.retrofit

import com.belsanix.filminfo.event.UserInfo
import com.belsanix.filminfo.iviews.IView
import com.belsanix.filminfo.model.Drama
import com.belsanix.filminfo.model.Info
import com.belsanix.filminfo.model.Star
import com.belsanix.filminfo.net.model.req.RequestDramaList
import com.belsanix.filminfo.net.model.req.RequestInfo
import com.belsanix.filminfo.net.model.req.RequestNewStarList
import com.belsanix.filminfo.net.model.resp.body.LoginRegBody
import com.belsanix.filminfo.net.model.resp.body.PageItem
import com.belsanix.filminfo.utils.Constant
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 网络请求: requests run on io threads, their results arrive on the main thread.
 */
class ZhiyuRetrofit private constructor() {

    private val api = Retrofit.Builder()
            .baseUrl(Constant.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(ZhiyuApi::class.java)

    private fun <T> Observable<T>.onMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

    val splash: Observable<String>
        get() = api.splash().map(SplashImageUrlExtractor).onMain()

    fun login(account: String, password: String): Observable<LoginRegBody> =
            api.login(account, password).map(LoginRegBodyExtractor).onMain()

    fun register(account: String, password: String): Observable<LoginRegBody> =
            api.register(account, password).map(RegisterBodyMapper).onMain()

    fun weChatLogin(openid: String, avatar: String, name: String): Observable<LoginRegBody> =
            api.weChatLogin(openid, avatar, name).map(WeChatLoginBodyMapper).onMain()

    fun getDraws(id: Long, handle: String): Observable<List<PageItem>> =
            api.getDraws(id, handle).flatMap(PageResponseItemsExtractor).onMain()

    fun queryInfo(keyword: String, dataId: Long): Observable<List<Info>> =
            api.queryInfo(keyword, dataId).flatMap(InfoItemsExtractor).map(InfoItemsToInfosMapper).onMain()

    fun getPage(query: RequestInfo): Observable<List<Info>> =
            api.getPage(query).flatMap(PageResponseItemsExtractor).map(PageItemsMapper(query)).onMain()

    fun getInfos(query: RequestInfo): Observable<List<Info>> =
            api.getInfos(query).flatMap(InfoItemsExtractor).map(GetInfosMapper(query)).onMain()

    fun dramaList(query: RequestDramaList): Observable<List<Drama>> =
            api.dramaList(query).flatMap(DramaItemsExtractor).map<List<Drama>>(DramaItemsToDramasMapper).onMain()

    fun newStarList(query: RequestNewStarList): Observable<List<Star>> =
            api.newStarList(query).flatMap(NewStarListExtractor).map(NewStarItemsToStarsMapper).onMain()

    /**
     * Fetches the user of the current token into UserInfo; errors go to the view.
     */
    fun updateUserInfo(view: IView) {
        api.userInfo(UserInfo.get().token).map(UserInfoBodyMapper).onMain()
                .subscribe(UserInfoSaver, UpdateErrorHandler(view), EmptyAction)
    }

    companion object {

        private var instance: ZhiyuRetrofit? = null

        @Synchronized
        fun get(): ZhiyuRetrofit = instance ?: ZhiyuRetrofit().also { instance = it }

        /** The next get() builds a new client, e.g. for another server address. */
        @Synchronized
        fun clear() {
            instance = null
        }
    }
}
