/*
 * Login screen offering account and password login, a link to registration, and WeChat, Weibo and
 * QQ sign-in through ShareSDK platforms. Taps go to the presenter. For third-party sign-in this
 * activity passes itself to authorize as the PlatformActionListener, and onComplete forwards the
 * platform and its returned map to thirdPartyLogin. saveUser stores the token in preferences and
 * updates the shared UserInfo, and onLoginSuccess closes the screen.
 */
package com.belsanix.filminfo.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import com.belsanix.filminfo.R
import com.belsanix.filminfo.event.UserInfo
import com.belsanix.filminfo.iviews.LoginView
import com.belsanix.filminfo.net.model.resp.body.LoginRegBody
import com.belsanix.filminfo.presenter.LoginPresenter
import com.belsanix.filminfo.utils.Constant
import com.belsanix.filminfo.utils.PrefUtil

class LoginActivity : AppCompatActivity(), LoginView, PlatformActionListener {

    private val presenter = LoginPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "登录"
        setContentView(R.layout.activity_login)
        val account = findViewById<EditText>(R.id.et_account)
        val password = findViewById<EditText>(R.id.et_password)
        findViewById<View>(R.id.btn_login).setOnClickListener {
            // The texts are read at tap time, so the current input is sent; empty fields are
            // passed on as they are, unchecked here.
            presenter.login(account.text.toString(), password.text.toString())
        }
        findViewById<View>(R.id.tv_register).setOnClickListener {
            startActivity(Intent(this, RegActivity::class.java))
        }
        // Inside the lambda, this is the activity, which as the PlatformActionListener receives
        // onComplete, onError or onCancel.
        findViewById<View>(R.id.btn_wechat).setOnClickListener { presenter.authorize(this, Wechat()) }
        findViewById<View>(R.id.btn_weibo).setOnClickListener { presenter.authorize(this, SinaWeibo()) }
        findViewById<View>(R.id.btn_qq).setOnClickListener { presenter.authorize(this, QQ()) }
    }

    override fun showError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Falls back to a fixed message when the throwable or its message is null.
     */
    override fun onError(throwable: Throwable?) = showError(throwable?.message ?: "登录失败")

    override fun saveUser(body: LoginRegBody) {
        // Preferences keep the token under PREF_TOKEN so it outlives the process, while UserInfo
        // holds it only in memory.
        PrefUtil.get(this).save(Constant.PREF_TOKEN, body.token)
        // update replaces all four fields and notifies UserInfo's observers.
        UserInfo.get().update(body.token, body.id, body.faceUrl, body.nickName)
    }

    override fun onLoginSuccess() = finish()

    /**
     * The platform's returned map is passed on unchanged, together with the platform itself.
     */
    override fun onComplete(platform: Platform, action: Int, map: HashMap<String, Any>) =
            presenter.thirdPartyLogin(platform, map)

    /**
     * Third-party failures take the same toast path as request errors.
     */
    override fun onError(platform: Platform, action: Int, throwable: Throwable) = onError(throwable)

    /**
     * Shows the cancelled platform's name after a fixed prefix; the action code is not used.
     */
    override fun onCancel(platform: Platform, action: Int) = showError("未登录" + platform.name)
}
