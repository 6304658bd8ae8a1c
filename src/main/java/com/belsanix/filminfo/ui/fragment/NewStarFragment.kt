/*
 * Shows the cached stars through a PagedItemAdapter fed by StarRepository.getAllStars(). Swipe,
 * first visibility and the list's end send refresh or load-more to the repository, with this
 * fragment as the RefreshView. When a request completes, the fragment tells the presenter through
 * onRefresh or onLoadMore. notifyDataChanged, the NewStarFragmentView callback, then redraws the
 * adapter.
 */
package com.belsanix.filminfo.ui.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsanix.filminfo.R
import com.belsanix.filminfo.iviews.NewStarFragmentView
import com.belsanix.filminfo.iviews.RefreshView
import com.belsanix.filminfo.model.Star
import com.belsanix.filminfo.persistence.repository.StarRepository
import com.belsanix.filminfo.presenter.NewStarFragmentPresenter
import com.belsanix.filminfo.ui.adapter.PagedItemAdapter
import com.belsanix.filminfo.ui.adapter.showPaged
import com.belsanix.filminfo.ui.base.BaseFragment

/**
 * 新星: the stars cached in Room; the presenter redraws the list when a request ends.
 */
class NewStarFragment : BaseFragment<NewStarFragmentPresenter>(), NewStarFragmentView, RefreshView {

    private lateinit var repository: StarRepository
    private lateinit var refresh: SwipeRefreshLayout
    /**
     * The caption is description then repWorks, for example 新人演员林小\n长河. No click callback is
     * given.
     */
    private val adapter = PagedItemAdapter<Star>({ it.faceUrl to "${it.description}\n${it.repWorks}" })

    override fun getResourceId() = R.layout.fragment_list

    override fun getPresenterInstance() = NewStarFragmentPresenter(this)

    override fun initView(view: View) {
        repository = StarRepository(requireContext())
        // Reaching the end of the list asks the repository for more, passing on the value that
        // showPaged gives the callback.
        view.findViewById<RecyclerView>(R.id.list).showPaged(viewLifecycleOwner, repository.getAllStars(), adapter) {
            repository.loadMoreNewStarList(this, it)
        }
        refresh = view.findViewById(R.id.refresh)
        refresh.setOnRefreshListener { repository.refreshNewStarList(this) }
    }

    /**
     * repository and refresh are lateinit and set in initView, so this must run after initView.
     */
    override fun onFragmentFirstVisible() {
        refresh.isRefreshing = true
        repository.refreshNewStarList(this)
    }

    /**
     * Redraws every row at once rather than applying per-item changes.
     */
    override fun notifyDataChanged() = adapter.notifyDataSetChanged()

    override fun onError(throwable: Throwable?) = handleError(throwable)

    override fun onRefreshCompleted() {
        // The spinner is cleared before the presenter is told, for swipe and first-visible
        // refreshes alike.
        refresh.isRefreshing = false
        presenter?.onRefresh()
    }

    /**
     * Load-more shows no spinner, so only the presenter is told.
     */
    override fun onLoadMoreCompleted() {
        presenter?.onLoadMore()
    }
}
