/*
 * Wraps one Retrofit client over ZhiyuApi and turns each raw reply into the value a screen needs.
 * Every call follows the same path: the ZhiyuApi observable, then map or flatMap through a named
 * extractor or mapper, then onMain. The instance is created lazily by get() and shared until
 * clear(). Except for updateUserInfo, which subscribes itself and hands the answer to
 * UserInfoSaver, the methods only build observables, and no request is sent until a caller
 * subscribes.
 */
package com.belsanix.filminfo.net.retrofit

import com.belsanix.filminfo.event.UserInfo
import com.belsanix.filminfo.iviews.IView
import com.belsanix.filminfo.model.Drama
import com.belsanix.filminfo.net.model.req.RequestDramaList
import com.belsanix.filminfo.net.model.req.RequestInfo
import com.belsanix.filminfo.net.model.req.RequestNewStarList
import com.belsanix.filminfo.net.model.resp.LoginResponse
import com.belsanix.filminfo.net.model.resp.RegisterResponse
import com.belsanix.filminfo.net.model.resp.ResponseDramaList
import com.belsanix.filminfo.net.model.resp.ResponseInfo
import com.belsanix.filminfo.net.model.resp.ResponseNewStarList
import com.belsanix.filminfo.net.model.resp.ResponsePage
import com.belsanix.filminfo.net.model.resp.SplashResponse
import com.belsanix.filminfo.net.model.resp.UserInfoResponse
import com.belsanix.filminfo.utils.Constant
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 网络请求: requests run on io threads, their results arrive on the main thread.
 */
class ZhiyuRetrofit private constructor() {

    /**
     * Built once per instance. createWithScheduler(Schedulers.io()) makes every call subscribe on
     * io, which is why no subscribeOn appears below; Constant.BASE_URL is read only here.
     */
    private val api = Retrofit.Builder()
            .baseUrl(Constant.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(ZhiyuApi::class.java)

    /**
     * Moves only the delivery of results to the main thread. It is applied last, so the extractors
     * and mappers before it still run on the io thread.
     */
    private fun <T> Observable<T>.onMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

    /**
     * A getter, so each read builds a fresh request observable rather than reusing one reply.
     */
    val splash: Observable<String>
        get() = api.splash().map(SplashImageUrlExtractor).onMain()

    /**
     * Account and password go as form fields; LoginRegBodyExtractor narrows the LoginResponse,
     * whose data is a list, to this call's result.
     */
    fun login(account: String, password: String) =
            api.login(account, password).map(LoginRegBodyExtractor).onMain()

    fun register(account: String, password: String) =
            api.register(account, password).map(RegisterBodyMapper).onMain()

    fun weChatLogin(openid: String, avatar: String, name: String) =
            api.weChatLogin(openid, avatar, name).map(WeChatLoginBodyMapper).onMain()

    /**
     * flatMap because PageResponseItemsExtractor returns an observable for each reply, whose
     * emissions become this call's.
     */
    fun getDraws(id: Long, handle: String) = api.getDraws(id, handle).flatMap(PageResponseItemsExtractor).onMain()

    /**
     * InfoSearchActivity passes dataId 0 for the first page and splits the result with
     * Observable.from, so InfoItemsToInfosMapper yields a collection of Info.
     */
    fun queryInfo(keyword: String, dataId: Long) =
            api.queryInfo(keyword, dataId).flatMap(InfoItemsExtractor).map(InfoItemsToInfosMapper).onMain()

    fun getPage(query: RequestInfo) =
            api.getPage(query).flatMap(PageResponseItemsExtractor).map(PageItemsMapper(query)).onMain()

    fun getInfos(query: RequestInfo) =
            api.getInfos(query).flatMap(InfoItemsExtractor).map(GetInfosMapper(query)).onMain()

    /**
     * The explicit map<List<Drama>> fixes the element type, so the result matches the declared
     * Observable<List<Drama>>.
     */
    fun dramaList(query: RequestDramaList): Observable<List<Drama>> =
            api.dramaList(query).flatMap(DramaItemsExtractor).map<List<Drama>>(DramaItemsToDramasMapper).onMain()

    fun newStarList(query: RequestNewStarList) =
            api.newStarList(query).flatMap(NewStarListExtractor).map(NewStarItemsToStarsMapper).onMain()

    /**
     * Fetches the user of the current token into UserInfo; errors go to the view.
     */
    fun updateUserInfo(view: IView) {
        // The token is read when this is called, so the latest value set by update or changeToken
        // is the one sent. Because of onMain, UserInfoSaver and the error handler run on the main
        // thread.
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
            // References already taken keep the old client; only later get() calls build a new
            // one.
            instance = null
        }
    }
}

/**
 * 服务器接口. A list answers its newest page, or with a dataId (and handle "down") the page of ids
 * below it; draws come as page items.
 */
private interface ZhiyuApi {
    @GET("splash") fun splash(): Observable<SplashResponse>

    @FormUrlEncoded @POST("login")
    fun login(@Field("account") account: String, @Field("password") password: String): Observable<LoginResponse>

    @FormUrlEncoded @POST("register")
    fun register(@Field("account") account: String, @Field("password") password: String): Observable<RegisterResponse>

    @FormUrlEncoded @POST("wechatLogin")
    fun weChatLogin(@Field("openid") openid: String, @Field("faceUrl") avatar: String, @Field("nickName") name: String):
            Observable<LoginResponse>

    @GET("draws") fun getDraws(@Query("dataId") id: Long, @Query("handle") handle: String): Observable<ResponsePage>

    @GET("info/query")
    fun queryInfo(@Query("keyword") keyword: String, @Query("dataId") dataId: Long): Observable<ResponseInfo>

    @POST("info/pages") fun getPage(@Body query: RequestInfo): Observable<ResponsePage>

    @POST("info/list") fun getInfos(@Body query: RequestInfo): Observable<ResponseInfo>

    @POST("dramas") fun dramaList(@Body query: RequestDramaList): Observable<ResponseDramaList>

    @POST("stars") fun newStarList(@Body query: RequestNewStarList): Observable<ResponseNewStarList>

    /**
     * The token travels in a request header named token.
     */
    @GET("user") fun userInfo(@Header("token") token: String?): Observable<UserInfoResponse>
}
