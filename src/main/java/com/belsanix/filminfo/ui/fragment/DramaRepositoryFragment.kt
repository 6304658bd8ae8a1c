/*
 * Shows cached dramas from a DramaRepository through a paged adapter and refreshes them from the
 * network. A pull gesture, or the first time the fragment is shown, calls refreshDramaList.
 * Reaching the last cached row calls loadMoreDramaList with that drama. The repository receives
 * this fragment, and its RefreshView callbacks stop the spinner and pass the event to the
 * presenter.
 */
package com.belsanix.filminfo.ui.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsanix.filminfo.R
import com.belsanix.filminfo.iviews.DramaRepositoryView
import com.belsanix.filminfo.iviews.RefreshView
import com.belsanix.filminfo.model.Drama
import com.belsanix.filminfo.persistence.repository.DramaRepository
import com.belsanix.filminfo.presenter.DramaRepositoryPresenter
import com.belsanix.filminfo.ui.activity.WebActivity
import com.belsanix.filminfo.ui.adapter.PagedItemAdapter
import com.belsanix.filminfo.ui.adapter.showPaged
import com.belsanix.filminfo.ui.base.BaseFragment

/**
 * 剧库: the dramas cached in Room; the presenter redraws the list when a request ends. A tap opens
 * the drama's link.
 */
class DramaRepositoryFragment : BaseFragment<DramaRepositoryPresenter>(), DramaRepositoryView, RefreshView {

    /**
     * Created in initView because it needs a context, which requireContext gives only once the
     * fragment is attached.
     */
    private lateinit var repository: DramaRepository
    private lateinit var refresh: SwipeRefreshLayout
    /**
     * Opening a link calls requireContext, which only works while the fragment is attached.
     */
    private val adapter = PagedItemAdapter<Drama>({ it.imgUrl to "${it.title}\n${it.actor}" },
            { WebActivity.open(requireContext(), it.link) })

    override fun getResourceId() = R.layout.fragment_list

    override fun getPresenterInstance() = DramaRepositoryPresenter(this)

    override fun initView(view: View) {
        repository = DramaRepository(requireContext())
        // viewLifecycleOwner ties the observation to this view, so a recreated view does not leave
        // a second observer behind.
        view.findViewById<RecyclerView>(R.id.list).showPaged(viewLifecycleOwner, repository.getAllDramas(), adapter) {
            repository.loadMoreDramaList(this, it)
        }
        // Assigned here because BaseFragment calls initView before onFragmentFirstVisible, which
        // uses refresh.
        refresh = view.findViewById(R.id.refresh)
        refresh.setOnRefreshListener { repository.refreshDramaList(this) }
    }

    override fun onFragmentFirstVisible() {
        // Set by hand because setting isRefreshing from code shows the spinner without calling the
        // refresh listener.
        refresh.isRefreshing = true
        repository.refreshDramaList(this)
    }

    /**
     * Rebinds every row without computing a diff.
     */
    override fun notifyDataChanged() = adapter.notifyDataSetChanged()

    override fun onError(throwable: Throwable?) = handleError(throwable)

    override fun onRefreshCompleted() {
        refresh.isRefreshing = false
        presenter?.onRefresh()
    }

    override fun onLoadMoreCompleted() {
        // No spinner is touched here, because loading more never starts one in this fragment.
        presenter?.onLoadMore()
    }
}
