/*
 * Validates registration input, then registers through ZhiyuRetrofit and reports the user, the
 * error or the success to RegView.
 */
package com.belsanix.filminfo.presenter

import com.belsanix.filminfo.iviews.RegView
import com.belsanix.filminfo.net.retrofit.ZhiyuRetrofit

class RegPresenter(val mView: RegView) : BasePresenter() {
    /**
     * 普通注册
     */
    fun register(account: String, password: String, confirmPassword: String) {
        // checkRegister returns true when input is invalid, after it has already shown the
        // message, so true means stop here.
        if (checkRegister(account, password, confirmPassword))
            return
        ZhiyuRetrofit.get()
                .register(account, password)
                .subscribe({
                    mView.saveUser(it)
                }, {
                    mView.onError(it)
                }, {
                    mView.onRegisterSuccess()
                })
    }

    private fun checkRegister(account: String, password: String, confirmPassword: String): Boolean {
        // Checks run in order and stop at the first failure: empty account, empty password, empty
        // confirmation, then mismatch. For example, passwords "abc" and "abd" pass the empty
        // checks and fail only the last one.
        when {
            account.isEmpty() -> {
                mView.showError("用户名不能为空")
                return true
            }
            password.isEmpty() -> {
                mView.showError("密码不能为空")
                return true
            }
            confirmPassword.isEmpty() -> {
                mView.showError("确认密码不能为空")
                return true
            }
            password != confirmPassword -> {
                mView.showError("两次输入密码不一致")
                return true
            }
            else -> return false
        }
    }

    override fun onDestroy() {

    }

}
