/*
 * Builds five-page navigation: a fragment pager adapter backs the ViewPager, and SmartTabLayout
 * draws a custom tab at each position with an icon selector and a title. Tab positions 0 to 4 in
 * the when block match the order in which fragments are added to the adapter. Reordering one list
 * without the other would pair icons and labels with the wrong pages. Each init helper only picks
 * a drawable and a label and delegates to initTabView.
 */
package com.belsanix.filminfo.presenter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.belsanix.filminfo.R
import com.belsanix.filminfo.iviews.MainView
import com.belsanix.filminfo.ui.activity.MainActivity
import com.belsanix.filminfo.ui.fragment.DramaRepositoryFragment
import com.belsanix.filminfo.ui.fragment.HomeFragment
import com.belsanix.filminfo.ui.fragment.IntroFragment
import com.belsanix.filminfo.ui.fragment.LuckDrawFragment
import com.belsanix.filminfo.ui.fragment.NewStarFragment
import com.belsanix.filminfo.widget.TintableImageView

class MainPresenter(val mView: MainView) : BasePresenter() {

    fun initTabs(context: MainActivity, smartTabLayout: SmartTabLayout, viewPager: ViewPager) {
        // The page titles "0" to "4" only key the entries; the visible labels come from the custom
        // tab views below.
        val adapter = FragmentPagerItemAdapter(
                context.supportFragmentManager, FragmentPagerItems.with(context)
                .add("0", HomeFragment::class.java)
                .add("1", NewStarFragment::class.java)
                .add("2", LuckDrawFragment::class.java)
                .add("3", IntroFragment::class.java)
                .add("4", DramaRepositoryFragment::class.java)
                .create()
        )
        // With five pages, a limit of 4 keeps every fragment alive once it is created, so
        // switching tabs does not recreate them.
        viewPager.offscreenPageLimit = 4
        viewPager.adapter = adapter
        // The provider is set before setViewPager, which builds the tab views from it. The layout
        // is inflated unattached because the tab strip adds it itself.
        smartTabLayout.setCustomTabView { container, position, _ ->
            val view = LayoutInflater.from(viewPager.context).inflate(R.layout.layout_tab, container, false)
            when (position) {
                0 -> initHome(view)
                1 -> initNewStar(view)
                2 -> initDraw(view)
                3 -> initLogin(view)
                4 -> initMovieRepository(view)
            }
            view
        }
        smartTabLayout.setViewPager(viewPager)
    }

    private fun initLogin(view: View) {
        initTabView(view, R.drawable.selector_login, "我")
    }

    private fun initMovieRepository(view: View) {
        initTabView(view, R.drawable.selector_movie_repository, "剧库")
    }

    private fun initDraw(view: View) {
        initTabView(view, R.drawable.selector_movie_repository, "活动")
    }

    private fun initNewStar(view: View) {
        initTabView(view, R.drawable.selector_new_star, "新星")
    }

    private fun initHome(view: View) {
        initTabView(view, R.drawable.selector_home, "首页")
    }

    private fun initTabView(view: View, selectorId: Int, title: String) {
        val iv_cus_tab = view.findViewById<TintableImageView>(R.id.custom_tab_icon)
        val tv_cus_tab = view.findViewById<TextView>(R.id.custom_tab_text)
        // The drawable is a selector, so the icon follows the tab's state.
        iv_cus_tab.setImageDrawable(ContextCompat.getDrawable(view.context, selectorId))
        tv_cus_tab.text = title
    }

    override fun onDestroy() {
    }

}
