/*
 * Shows the channel tabs under a search box. Only a submitted query does anything: it goes to the
 * presenter. search(), the HomeView callback, opens InfoSearchActivity with the keyword under its
 * KEYWORD extra.
 */
package com.belsanix.filminfo.ui.fragment

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SearchView
import com.belsanix.filminfo.R
import com.belsanix.filminfo.iviews.HomeView
import com.belsanix.filminfo.presenter.HomePresenter
import com.belsanix.filminfo.ui.activity.InfoSearchActivity
import com.belsanix.filminfo.ui.base.BaseFragment

/**
 * 首页: a search box over the channels' tabs.
 */
class HomeFragment : BaseFragment<HomePresenter>(), HomeView {

    override fun getResourceId() = R.layout.fragment_home

    override fun getPresenterInstance() = HomePresenter(this)

    override fun initView(view: View) {
        presenter?.initTabs(this, view.findViewById(R.id.channel_tabs), view.findViewById(R.id.channel_pager))
        view.findViewById<SearchView>(R.id.search).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                presenter?.onQuery(query)
                // Returning true tells the SearchView the listener handled the submit, so it skips
                // its default action.
                return true
            }

            // Returning false leaves text changes to the SearchView, so typing alone starts no
            // search.
            override fun onQueryTextChange(newText: String?) = false
        })
    }

    /**
     * Nothing loads here on first visibility; each channel page loads itself when it is first
     * shown.
     */
    override fun onFragmentFirstVisible() {
    }

    override fun search(keyword: String) {
        startActivity(Intent(context, InfoSearchActivity::class.java).putExtra(InfoSearchActivity.KEYWORD, keyword))
    }
}
