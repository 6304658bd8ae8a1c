/*
 * Shows one channel's news: a headline, a horizontal strip of pages and a vertical list. The strip
 * and the list both come from InfoRepository's paged data and are drawn by PagedItemAdapter.
 * initView sets the repository up for the channel. Swipe, first visibility and the list's end then
 * send refresh or load-more to the repository, with this fragment as the RefreshView that gets the
 * errors and completions.
 */
package com.belsanix.filminfo.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsanix.filminfo.R
import com.belsanix.filminfo.iviews.InfoFragmentView
import com.belsanix.filminfo.iviews.RefreshView
import com.belsanix.filminfo.model.Info
import com.belsanix.filminfo.persistence.repository.InfoRepository
import com.belsanix.filminfo.presenter.InfoFragmentPresenter
import com.belsanix.filminfo.ui.activity.WebActivity
import com.belsanix.filminfo.ui.adapter.PagedItemAdapter
import com.belsanix.filminfo.ui.adapter.showPaged
import com.belsanix.filminfo.ui.base.BaseFragment

/**
 * Description:资讯列表: the channel ("type" argument) headline, pages and list, cached in Room.
 */
class InfoFragment : BaseFragment<InfoFragmentPresenter>(), InfoFragmentView, RefreshView {

    private lateinit var type: String
    private lateinit var repository: InfoRepository
    private lateinit var refresh: SwipeRefreshLayout

    override fun getResourceId() = R.layout.fragment_list

    override fun getPresenterInstance() = InfoFragmentPresenter(this)

    override fun initView(view: View) {
        // A missing argument falls back to the empty type, and the repository and every request
        // then use that empty type.
        type = arguments?.getString("type") ?: ""
        repository = InfoRepository(requireContext())
        repository.init(type)
        // Gives the first image (null when imgs is empty) and a two-line caption, for example
        // 动画电影口碑上扬\n12-07.
        val show = { info: Info -> info.imgs.firstOrNull() to "${info.name}\n${info.publishTime}" }
        val open = { info: Info -> WebActivity.open(requireContext(), info.link) }
        val top = view.findViewById<TextView>(R.id.top)
        // The headline hides while getTop() gives null and shows that info's name once one exists.
        repository.getTop().observe(viewLifecycleOwner) {
            top.text = it?.name
            top.visibility = if (it == null) View.GONE else View.VISIBLE
        }
        val pages = view.findViewById<RecyclerView>(R.id.pages)
        pages.visibility = View.VISIBLE
        // No load-more callback is passed, so the strip shows only what the repository already
        // holds.
        pages.showPaged(viewLifecycleOwner, repository.getPages(), PagedItemAdapter(show, open), RecyclerView.HORIZONTAL)
        val list = view.findViewById<RecyclerView>(R.id.list)
        // Reaching the list's end sends load-more for this channel to the repository, passing on
        // the value that showPaged hands the callback.
        list.showPaged(viewLifecycleOwner, repository.getInfos(), PagedItemAdapter(show, open)) { repository.loadMore(type, this, it) }
        refresh = view.findViewById(R.id.refresh)
        refresh.setOnRefreshListener { repository.refresh(type, this) }
    }

    /**
     * refresh and repository are lateinit and set in initView, so this must run after initView.
     */
    override fun onFragmentFirstVisible() {
        refresh.isRefreshing = true
        repository.refresh(type, this)
    }

    override fun onError(throwable: Throwable?) = handleError(throwable)

    /**
     * Clears the spinner for both the swipe refresh and the first-visible refresh.
     */
    override fun onRefreshCompleted() {
        refresh.isRefreshing = false
    }

    /**
     * Load-more never shows the spinner, so there is nothing to clear.
     */
    override fun onLoadMoreCompleted() {
    }
}
