/*
 * Builds the screen in code from one padded TextView that shows the app name followed by the
 * installed version name.
 */
package com.belsanix.filminfo.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belsanix.filminfo.R
import com.belsanix.filminfo.presenter.AboutUsPresenter
import com.belsanix.filminfo.ui.view.AboutUsView

/**
 * 关于我们: the app's name and version.
 */
class AboutUsActivity : AppCompatActivity(), AboutUsView {

    private val presenter = AboutUsPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "关于我们"
        val text = TextView(this)
        // setPadding takes raw pixels, so 48 looks smaller on denser screens.
        text.setPadding(48, 48, 48, 48)
        // getPackageInfo with flags 0 fetches only basic package data, which is enough for
        // versionName.
        text.text = getString(R.string.app_name) + " " + packageManager.getPackageInfo(packageName, 0).versionName
        setContentView(text)
    }
}
