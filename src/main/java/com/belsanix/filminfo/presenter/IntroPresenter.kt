/*
 * Sets the toolbar title and signs the user out. Logout removes the stored token, blanks the
 * shared user info, clears ZhiyuRetrofit and then shows a toast.
 */
package com.belsanix.filminfo.presenter

import android.content.Context
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import com.belsanix.filminfo.R
import com.belsanix.filminfo.event.UserInfo
import com.belsanix.filminfo.iviews.IntroView
import com.belsanix.filminfo.net.retrofit.ZhiyuRetrofit
import com.belsanix.filminfo.utils.Constant
import com.belsanix.filminfo.utils.PrefUtil

class IntroPresenter(val mView: IntroView) : BasePresenter() {

    override fun onDestroy() {
    }

    fun initTitle(mToolbar: Toolbar, s: String) {
        // The toolbar must contain a TextView with id title, or setting the text fails.
        val view = mToolbar.findViewById<TextView>(R.id.title)
        view.text = s
    }

    fun onLogout(context: Context) {
        PrefUtil.get(context).remove(Constant.PREF_TOKEN)
        // Passing null for all four fields leaves no signed-in user in the shared info.
        UserInfo.get().update(null, null, null, null)
        ZhiyuRetrofit.clear()
        Toast.makeText(context, "退出成功", Toast.LENGTH_SHORT).show()
    }
}
