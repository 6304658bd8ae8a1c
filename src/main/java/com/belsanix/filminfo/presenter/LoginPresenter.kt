/*
 * Checks login input and runs password login or third-party login, reporting every result through
 * the LoginView it holds. Each path ends in a server call: an emitted user goes to saveUser, an
 * error goes to onError, and completion triggers onLoginSuccess. Third-party login takes two
 * steps. First, authorize attaches the caller's listener and starts the platform flow. That
 * listener then passes the finished Platform to thirdPartyLogin, which picks the request by
 * platform name.
 */
package com.belsanix.filminfo.presenter

import android.util.Log

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat

import com.belsanix.filminfo.iviews.LoginView
import com.belsanix.filminfo.net.retrofit.ZhiyuRetrofit

class LoginPresenter(val mView: LoginView) : BasePresenter() {
    /**
     * 普通登录
     */
    fun login(account: String, password: String) {
        if (account.isEmpty()) {
            mView.showError("用户名不能为空")
            return
        }

        if (password.isEmpty()) {
            mView.showError("密码不能为空")
            return
        }

        // Under the Rx contract onError and onCompleted never both run, so onLoginSuccess fires
        // only when the request ends without error, after any emitted user has reached saveUser.
        ZhiyuRetrofit.get()
                .login(account, password)
                .subscribe({
                    mView.saveUser(it)
                }, {
                    mView.onError(it)
                }, {
                    mView.onLoginSuccess()
                })
    }

    /**
     * 第三方平台登录授权
     */
    fun authorize(l: PlatformActionListener, plat: Platform?) {
        // A null platform does nothing, so the listener never gets a callback.
        plat?.apply {
            // 设置action监听
            platformActionListener = l
            SSOSetting(false)
            showUser(null)
        }

    }

    /**
     * 第三方平台登录
     */
    fun thirdPartyLogin(platform: Platform, map: HashMap<String, Any>) {
        // 获取第三方平台公开的用户名和id及头像地址
        when (platform.name) {
            Wechat.NAME -> {
                wechatLogin(platform.db.userName, platform.db.userIcon, map)
            }
            SinaWeibo.NAME -> {
                weiboLogin(platform.db.userName, platform.db.userId, platform.db.userIcon)
            }
            QQ.NAME -> {
                qqLogin(platform.db.userName, platform.db.userId, platform.db.userIcon)
            }
            else ->
                mView.showError("登录异常")
        }

    }

    private fun qqLogin(name: String, id: String, avatar: String) {
        ZhiyuRetrofit.get()
                .weChatLogin(id, avatar, name)
                .subscribe({
                    mView.saveUser(it)
                }, {
                    mView.onError(it)
                }, {
                    mView.onLoginSuccess()
                })
    }

    private fun weiboLogin(name: String, id: String, avatar: String) {
        ZhiyuRetrofit.get()
                .weChatLogin(id, avatar, name)
                .subscribe({
                    mView.saveUser(it)
                }, {
                    mView.onError(it)
                }, {
                    mView.onLoginSuccess()
                })
    }

    private fun wechatLogin(name: String, avatar: String, map: HashMap<String, Any>) {
        Log.i(TAG, "微信登录")
        // A missing or non-string "openid" makes this cast throw before any request is sent.
        val id = map["openid"] as String
        ZhiyuRetrofit.get()
                .weChatLogin(id, avatar, name)
                .subscribe({
                    mView.saveUser(it)
                }, {
                    mView.onError(it)
                }, {
                    mView.onLoginSuccess()
                })
    }

    override val TAG: String
        get() = "LoginPresenter"

    override fun onDestroy() {

    }

}
