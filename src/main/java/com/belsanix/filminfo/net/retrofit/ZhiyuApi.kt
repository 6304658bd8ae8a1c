package com.belsanix.filminfo.net.retrofit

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
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable

/**
 * 服务器接口. A list answers its newest page, or with a dataId (and handle "down") the page of ids
 * below it.
 */
interface ZhiyuApi {

    @GET("splash")
    fun splash(): Observable<SplashResponse>

    @FormUrlEncoded
    @POST("login")
    fun login(@Field("account") account: String, @Field("password") password: String): Observable<LoginResponse>

    @FormUrlEncoded
    @POST("register")
    fun register(@Field("account") account: String, @Field("password") password: String): Observable<RegisterResponse>

    @FormUrlEncoded
    @POST("wechatLogin")
    fun weChatLogin(@Field("openid") openid: String, @Field("faceUrl") avatar: String, @Field("nickName") name: String): Observable<LoginResponse>

    /** Draws come in the shape of page items. */
    @GET("draws")
    fun getDraws(@Query("dataId") id: Long, @Query("handle") handle: String): Observable<ResponsePage>

    @GET("info/query")
    fun queryInfo(@Query("keyword") keyword: String, @Query("dataId") dataId: Long): Observable<ResponseInfo>

    @POST("info/pages")
    fun getPage(@Body query: RequestInfo): Observable<ResponsePage>

    @POST("info/list")
    fun getInfos(@Body query: RequestInfo): Observable<ResponseInfo>

    @POST("dramas")
    fun dramaList(@Body query: RequestDramaList): Observable<ResponseDramaList>

    @POST("stars")
    fun newStarList(@Body query: RequestNewStarList): Observable<ResponseNewStarList>

    @GET("user")
    fun userInfo(@Header("token") token: String?): Observable<UserInfoResponse>
}
