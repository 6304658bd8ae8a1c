/*
 * Builds the home screen's tab pager and passes search keywords on to the view. initTabs makes one
 * InfoFragment page per category and binds the pages to the ViewPager through the fragment's child
 * fragment manager. Only then does it link the tab strip.
 */
package com.belsanix.filminfo.presenter

import android.os.Bundle

import androidx.viewpager.widget.ViewPager

import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.belsanix.filminfo.iviews.HomeView
import com.belsanix.filminfo.ui.fragment.HomeFragment
import com.belsanix.filminfo.ui.fragment.InfoFragment

/**
 * Description:"首页"界面的 Presenter
 */
class HomePresenter(val mView: HomeView) : BasePresenter() {

    override fun onDestroy() {

    }

    fun initTabs(fragment: HomeFragment, smartTabLayout: SmartTabLayout, viewPager: ViewPager) {
        // Tab order follows the add calls. Each title is a display label, and the "type" string is
        // what that InfoFragment gets in its arguments.
        val pages = FragmentPagerItems.with(fragment.context)
                .add("推荐", InfoFragment::class.java, Bundle().apply { putString("type", "recommend") })
                .add("电影", InfoFragment::class.java, Bundle().apply { putString("type", "movie") })
                .add("电视", InfoFragment::class.java, Bundle().apply { putString("type", "tel") })
                .add("网剧", InfoFragment::class.java, Bundle().apply { putString("type", "net") })
                .add("明星", InfoFragment::class.java, Bundle().apply { putString("type", "actor") })
                .add("综艺", InfoFragment::class.java, Bundle().apply { putString("type", "variety") })
                .add("时尚", InfoFragment::class.java, Bundle().apply { putString("type", "fashion") })
                .add("音乐", InfoFragment::class.java, Bundle().apply { putString("type", "music") })
                .create()

        val adapter = FragmentPagerItemAdapter(
                fragment.childFragmentManager, pages)
        // With eight pages, a limit of 7 keeps every page alive, so switching tabs never recreates
        // a fragment.
        viewPager.offscreenPageLimit = 7
        viewPager.adapter = adapter

        // The adapter is set first because the tab strip builds its tabs from the pager's adapter.
        smartTabLayout.setViewPager(viewPager)
    }

    fun onQuery(keyword: String?) {
        // A null keyword is dropped, but an empty string still reaches search.
        keyword ?: return
        mView.search(keyword)
    }
}
