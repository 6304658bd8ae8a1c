/*
 * Builds the profile screen: login state, app version, Glide disk cache size, and entries to the
 * login and about pages. initView binds the views, wires the click handlers, registers the
 * fragment as an Observer of the UserInfo singleton and then calls refreshUI. The login state
 * starts from a token stored in preferences and is later updated through update whenever UserInfo
 * notifies its observers. The observer is added in initView and removed in onDestroyView, so the
 * registration follows the view's lifetime. Cache clearing starts on a background thread and
 * returns to the UI thread to finish.
 */
package com.belsanix.filminfo.ui.fragment

import android.content.DialogInterface
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.annotation.WorkerThread
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.cache.DiskCache
import com.belsanix.filminfo.R
import com.belsanix.filminfo.event.UserInfo
import com.belsanix.filminfo.iviews.IntroView
import com.belsanix.filminfo.net.retrofit.ZhiyuRetrofit
import com.belsanix.filminfo.presenter.IntroPresenter
import com.belsanix.filminfo.ui.activity.AboutUsActivity
import com.belsanix.filminfo.ui.activity.LoginActivity
import com.belsanix.filminfo.ui.base.BaseFragment
import com.belsanix.filminfo.utils.Constant
import com.belsanix.filminfo.utils.PrefUtil
import com.belsanix.filminfo.utils.formatSize
import com.belsanix.filminfo.utils.getFolderSize
import com.belsanix.filminfo.utils.ioThread
import com.belsanix.filminfo.widget.CircleImageView
import java.io.File
import java.util.Observable
import java.util.Observer

class IntroFragment : BaseFragment<IntroPresenter>(), IntroView, Observer {

    lateinit var avatar: CircleImageView
    lateinit var loginName: TextView
    lateinit var loginLayout: LinearLayout
    lateinit var logoutButton: Button
    lateinit var currentVersion: TextView
    lateinit var totalCache: TextView
    lateinit var aboutUsLayout: LinearLayout
    lateinit var versionLayout: LinearLayout
    lateinit var cacheLayout: LinearLayout
    lateinit var mToolbar: Toolbar

    override fun getResourceId(): Int {
        return R.layout.fragment_intro
    }

    /**
     * Only notifications from a UserInfo redraw the view; any other Observable is ignored.
     */
    override fun update(o: Observable?, arg: Any?) {
        if (o is UserInfo) {
            refreshView(o)
        }
    }

    private fun refreshView(userModel: UserInfo) {
        // A null token and an empty token both count as logged out, because the safe call gives
        // null and null == true is false.
        if (userModel.token?.isNotEmpty() == true) {
            updateLogin(userModel)
        } else {
            updateUnlogin()
        }
    }

    private fun updateLogin(userModel: UserInfo) {
        // While logged in, the row stops responding, so a tap does not open the login screen
        // again.
        loginLayout.isClickable = false
        loginName.text = userModel.nickname
        // The avatar loads only while the fragment still has a context; the launcher icon is shown
        // if the load fails.
        context?.let {
            Glide.with(activity)
                .load(userModel.avatar)
                .error(ContextCompat.getDrawable(it, R.mipmap.ic_launcher))
                .into(avatar)
        }
        logoutButton.visibility = View.VISIBLE
    }

    private fun updateUnlogin() {
        loginLayout.isClickable = true
        loginName.text = "点击登录"
        // Unlike updateLogin, this path needs an attached fragment, because requireContext and
        // context!! throw when it is detached.
        Glide.with(requireContext()).load("")
            .error(ContextCompat.getDrawable(context!!, R.mipmap.ic_launcher))
            .into(avatar)
        logoutButton.visibility = View.GONE
    }

    override fun onError(throwable: Throwable?) {
        handleError(throwable)
    }

    override fun initView(view: View) {
        loginLayout = view.findViewById(R.id.ll_login)
        avatar = view.findViewById(R.id.avatar)
        loginName = view.findViewById(R.id.tv_login)
        logoutButton = view.findViewById(R.id.btn_logout)
        currentVersion = view.findViewById(R.id.tv_current_version)
        totalCache = view.findViewById(R.id.tv_total_cache)
        aboutUsLayout = view.findViewById(R.id.ll_about_us)
        versionLayout = view.findViewById(R.id.ll_version)
        cacheLayout = view.findViewById(R.id.ll_cache)

        logoutButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Logout goes through the presenter; if the presenter is null, the click does
                // nothing.
                presenter?.onLogout(context!!)
            }
        })


        // 初始化toolbar等
        mToolbar = view.findViewById(R.id.toolbar)
        mToolbar.setTitle("")

        // The title is cleared just above, so the toolbar shows only what initTitle is given here.
        presenter?.initTitle(mToolbar, "我")
        // 让activity的ActionBar等于自己定义的toolbar
        (activity as AppCompatActivity).setSupportActionBar(mToolbar)

        loginLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // JUMP TO Login Activity
                val intent = Intent(context, LoginActivity::class.java)
                startActivity(intent)
            }
        })
        /**
         * 由于清除磁盘缓存是耗时操作，因此强制使用后台线程
         */
        cacheLayout.setOnClickListener { v ->
            AlertDialog.Builder(v.context)
                .setMessage("当前缓存共计：" + loadTotalCache() + "，是否要清空？")
                .setCancelable(true)
                .setNegativeButton("否", object : DialogInterface.OnClickListener {
                    // Choosing no only closes the dialog; the cache size in the message was
                    // measured when the row was tapped.
                    override fun onClick(di: DialogInterface, i: Int) {
                        di.dismiss()
                    }

                })
                .setPositiveButton("是", object : DialogInterface.OnClickListener {
                    override fun onClick(dialogInterface: DialogInterface, i: Int) {
                        // Clearing the disk cache blocks, so it runs off the main thread;
                        // clearCache switches back to the UI thread itself.
                        ioThread {
                            clearCache()
                        }
                    }
                })
                .show()
        }

        aboutUsLayout.setOnClickListener { v ->
            val intent = Intent(v.context, AboutUsActivity::class.java)
            v.context.startActivity(intent)
        }

        // 注册观察者
        UserInfo.get().addObserver(this)

        // The observer is registered first, so any notification raised while refreshLoginState
        // updates UserInfo still reaches update.
        refreshUI()
    }

    private fun refreshUI() {
        loadVersionName()
        refreshLoginState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once removed, later UserInfo changes no longer call update, which would otherwise touch
        // views of a destroyed layout.
        UserInfo.get().deleteObserver(this)
    }

    override fun onFragmentFirstVisible() {

    }

    @WorkerThread
    fun clearCache() {
        // Glide allows clearDiskCache only off the main thread and clearMemory only on it, which
        // is why the two calls are split.
        Glide.get(context).clearDiskCache()
        activity?.runOnUiThread {
            Glide.get(context).clearMemory()
            Toast.makeText(context,"清理成功",Toast.LENGTH_SHORT).show()
            // This reloads the version text and the login state after the cache is cleared.
            refreshUI()

        }
    }

    fun loadTotalCache(): String {
        // 获取glide磁盘缓存总大小
        val file = File(context?.cacheDir.toString() + "/" + DiskCache.Factory.DEFAULT_DISK_CACHE_DIR)
        val totalSize = getFolderSize(file)
        return formatSize(totalSize)
    }

    private fun loadVersionName() {
        var version: String
        try {
            // The version name is wrapped as "当前…版本"; if getPackageInfo throws, the catch block
            // shows "未知" and logs the error instead.
            version = "当前" + context?.applicationContext?.packageManager?.getPackageInfo(context?.packageName, 0)?.versionName + "版本"
        } catch (e: Exception) {
            version = "未知"
            Log.e(TAG, e.message)
        }

        currentVersion.text = version
    }

    private fun refreshLoginState() {

        // An empty string is the default, so a missing preference takes the logged-out branch.
        val token = PrefUtil.get(this.context!!).get<String>(Constant.PREF_TOKEN, "")

        if (token.isNullOrEmpty()) {
            updateUnlogin()
        } else {
            // 更新用户信息 retrofit
            UserInfo.get().changeToken(token = token)
            // The token is copied into the shared UserInfo first, then this fragment is passed to
            // updateUserInfo.
            ZhiyuRetrofit.get().updateUserInfo(this)
        }

    }

    override fun getPresenterInstance(): IntroPresenter {
        // The presenter is given this fragment as its IntroView.
        return IntroPresenter(this)
    }

}
