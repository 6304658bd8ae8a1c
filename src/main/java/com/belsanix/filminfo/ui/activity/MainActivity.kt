/*
 * Hosts the tab strip and view pager from activity_main and hands both, with this activity, to the
 * presenter to set up the tabs.
 */
package com.belsanix.filminfo.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belsanix.filminfo.R
import com.belsanix.filminfo.iviews.MainView
import com.belsanix.filminfo.presenter.MainPresenter

class MainActivity : AppCompatActivity(), MainView {

    private val presenter = MainPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        presenter.initTabs(this, findViewById(R.id.tabs), findViewById(R.id.viewpager))
    }
}
