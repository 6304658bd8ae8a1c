/*
 * Registration screen that reads account, password and confirmation and passes all three to the
 * presenter unchecked. On success, saveUser stores the token in preferences and the user in
 * UserInfo, and onRegisterSuccess closes the screen, as in login.
 */
package com.belsanix.filminfo.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.belsanix.filminfo.R
import com.belsanix.filminfo.event.UserInfo
import com.belsanix.filminfo.iviews.RegView
import com.belsanix.filminfo.net.model.resp.body.LoginRegBody
import com.belsanix.filminfo.presenter.RegPresenter
import com.belsanix.filminfo.utils.Constant
import com.belsanix.filminfo.utils.PrefUtil

class RegActivity : AppCompatActivity(), RegView {

    private val presenter = RegPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "注册"
        setContentView(R.layout.activity_reg)
        val account = findViewById<EditText>(R.id.et_account)
        val password = findViewById<EditText>(R.id.et_password)
        val confirm = findViewById<EditText>(R.id.et_confirm)
        findViewById<View>(R.id.btn_register).setOnClickListener {
            // The texts are read on each tap, so edits made after a failed attempt are picked up.
            presenter.register(account.text.toString(), password.text.toString(), confirm.text.toString())
        }
    }

    override fun showError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Uses a fixed fallback when the throwable or its message is null.
     */
    override fun onError(throwable: Throwable?) = showError(throwable?.message ?: "注册失败")

    override fun saveUser(body: LoginRegBody) {
        // Preferences keep the token across restarts, and update notifies UserInfo's observers of
        // the new user.
        PrefUtil.get(this).save(Constant.PREF_TOKEN, body.token)
        UserInfo.get().update(body.token, body.id, body.faceUrl, body.nickName)
    }

    override fun onRegisterSuccess() = finish()
}
