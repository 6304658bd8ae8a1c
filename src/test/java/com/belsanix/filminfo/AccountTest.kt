/*
 * Drives the account screens against the server that AppTest starts. The tests cover the me tab
 * when logged out, login with its field checks, third-party login after a platform sign-in, and
 * registration. The helpers fill fields and click a button, poll for a toast's text, and wait
 * until the me tab (page 3 of the main pager) shows a given name. Login state is checked across
 * activities, a recreate and a new app start, and logout must leave the stored token empty.
 */
package com.belsanix.filminfo

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cn.sharesdk.framework.Platform
import cn.sharesdk.wechat.friends.Wechat
import com.belsanix.filminfo.event.UserInfo
import com.belsanix.filminfo.ui.activity.AboutUsActivity
import com.belsanix.filminfo.ui.activity.LoginActivity
import com.belsanix.filminfo.ui.activity.MainActivity
import com.belsanix.filminfo.ui.activity.RegActivity
import com.belsanix.filminfo.utils.Constant
import com.belsanix.filminfo.utils.PrefUtil
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class AccountTest : AppTest() {

    /**
     * setup() takes the activity through create, start and resume, so its views exist when the
     * test uses them.
     */
    private fun <T : Activity> open(cls: Class<T>) = Robolectric.buildActivity(cls).setup().get()

    /**
     * Fields keep their text between calls on the same activity, so a call with fewer pairs
     * submits the older values too.
     */
    private fun submit(activity: Activity, button: Int, vararg fields: Pair<Int, String>) {
        fields.forEach { activity.findViewById<EditText>(it.first).setText(it.second) }
        activity.findViewById<View>(button).performClick()
    }

    /**
     * Polls because the toast follows a network reply. contains lets a status code sit inside a
     * longer message.
     */
    private fun toastHas(text: String) = waitFor { ShadowToast.getTextOfLatestToast()?.contains(text) == true }

    /**
     * Waits because the me tab fills its login text after a request. main defaults to a fresh app
     * start.
     */
    private fun meTabShows(name: String, main: MainActivity = startApp()): View {
        val me = tab(main, 3).requireView()
        waitFor { me.findViewById<TextView>(R.id.tv_login).text == name }
        return me
    }

    @Test
    fun meTabLoggedOutOpensLoginAndAboutUsShowsTheVersionAndClearsTheCache() {
        val main = startApp()
        val me = meTabShows("点击登录", main)
        assertEquals("当前1.0版本", me.findViewById<TextView>(R.id.tv_current_version).text)
        me.findViewById<View>(R.id.ll_login).performClick()
        // nextStartedActivity only pops the recorded intent; LoginActivity is not launched, so the
        // test stays on main.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        me.findViewById<View>(R.id.ll_about_us).performClick()
        val about = next<AboutUsActivity>(main)
        assertEquals("知语 1.0", (about.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView).text)
        me.findViewById<View>(R.id.ll_cache).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The regex accepts only a size with two decimals and the unit B.
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.matches(Regex("当前缓存共计：\\d+\\.\\d\\dB，是否要清空？")))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        toastHas("清理成功")
    }

    @Test
    fun loginChecksItsFieldsAndThePasswordThenTheMeTabShowsTheUserUntilLogout() {
        val login = open(LoginActivity::class.java)
        // With no field pairs, this only clicks the register link.
        submit(login, R.id.tv_register)
        assertEquals(RegActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        submit(login, R.id.btn_login)
        // An empty account is rejected before any request, so the toast is read without waiting.
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast())
        submit(login, R.id.btn_login, R.id.et_account to "demo", R.id.et_password to "wrong")
        // The server refuses a wrong password with status 401, and the toast carries that code.
        toastHas("401")
        // "demo" stays in the account field from the previous submit; only the password changes.
        submit(login, R.id.btn_login, R.id.et_password to "123456")
        waitFor { login.isFinishing }
        val main = startApp()
        meTabShows("影迷小王", main)
        main.recreate()
        // A fresh app start after the recreate must still show the logged-in name.
        val me = meTabShows("影迷小王")
        me.findViewById<View>(R.id.btn_logout).performClick()
        assertEquals("点击登录", me.findViewById<TextView>(R.id.tv_login).text)
        // After logout the token preference reads as the empty default.
        assertEquals("", PrefUtil.get(me.context).get(Constant.PREF_TOKEN, ""))
    }

    @Test
    fun thirdPartyLoginSignsInOnlyTheUserThatThePlatformHasSignedIn() {
        val login = open(LoginActivity::class.java)
        submit(login, R.id.btn_qq)
        // No QQ user is signed in, so the QQ button is refused at once.
        assertEquals("未登录QQ", ShadowToast.getTextOfLatestToast())
        // Signs a user into WeChat first, so the WeChat button finds that user and logs in as
        // 微信用户.
        Platform.signIn(Wechat.NAME, "wx-1", "微信用户", "/img/wx.png")
        submit(login, R.id.btn_wechat)
        waitFor { login.isFinishing }
        meTabShows("微信用户")
    }

    @Test
    fun registerChecksThePasswordsRefusesATakenAccountAndTheNewAccountLogsIn() {
        val reg = open(RegActivity::class.java)
        submit(reg, R.id.btn_register, R.id.et_account to "newbie", R.id.et_password to "pw", R.id.et_confirm to "pw2")
        // The mismatched confirmation is caught before any request.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast())
        // Account and password stay in their fields; only the confirmation is corrected.
        submit(reg, R.id.btn_register, R.id.et_confirm to "pw")
        waitFor { reg.isFinishing }
        // The server's register uses the account as the nickname, so UserInfo holds "newbie".
        assertEquals("newbie", UserInfo.get().nickname)
        // Registering the same account again, on a new activity, gets 409.
        submit(open(RegActivity::class.java), R.id.btn_register, R.id.et_account to "newbie", R.id.et_password to "pw", R.id.et_confirm to "pw")
        toastHas("409")
        val login = open(LoginActivity::class.java)
        submit(login, R.id.btn_login, R.id.et_account to "newbie", R.id.et_password to "pw")
        waitFor { login.isFinishing }
    }
}
