/*
 * Lists the draws in an ItemAdapter, keeping its own copy in draws. Each request comes from a
 * swipe, the first visibility or the adapter's third callback. It records its handle, shows the
 * spinner and asks the presenter. receiveDatas then replaces or extends draws according to that
 * handle, and requestCompleted hides the spinner.
 */
package com.belsanix.filminfo.ui.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsanix.filminfo.R
import com.belsanix.filminfo.iviews.LuckDrawView
import com.belsanix.filminfo.net.model.resp.body.PageItem
import com.belsanix.filminfo.presenter.LuckDrawPresenter
import com.belsanix.filminfo.ui.adapter.ItemAdapter
import com.belsanix.filminfo.ui.base.BaseFragment

/**
 * 活动: the server's draws, newest first; "refresh" replaces them, "down" adds the older ones.
 */
class LuckDrawFragment : BaseFragment<LuckDrawPresenter>(), LuckDrawView {

    private val draws = ArrayList<PageItem>()
    /**
     * The handle of the latest request; receiveDatas reads it to decide between replacing and
     * appending.
     */
    private var handle = "refresh"
    private lateinit var refresh: SwipeRefreshLayout
    /**
     * The second callback is empty, so tapping a draw does nothing. The third asks for "down"
     * below the dataId of the item it gets.
     */
    private val adapter = ItemAdapter<PageItem>({ it.img_url?.firstOrNull() to it.name }, {}, { request("down", it.dataId) })

    override fun getResourceId() = R.layout.fragment_list

    override fun getPresenterInstance() = LuckDrawPresenter(this)

    override fun initView(view: View) {
        val list = view.findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        refresh = view.findViewById(R.id.refresh)
        refresh.setOnRefreshListener { request("refresh", 0) }
    }

    /**
     * Same as a swipe: the first load is a refresh from id 0.
     */
    override fun onFragmentFirstVisible() = request("refresh", 0)

    private fun request(handle: String, id: Long) {
        this.handle = handle
        refresh.isRefreshing = true
        presenter?.requestData(handle, id)
    }

    override fun receiveDatas(draws: List<PageItem>) {
        // For example, a refresh that returns 3 draws leaves 3, and a later "down" that returns 1
        // more leaves 4.
        if (handle == "refresh") this.draws.clear()
        this.draws.addAll(draws)
        // The adapter gets a fresh copy, so later changes to draws don't alter the list it already
        // holds.
        adapter.submitList(ArrayList(this.draws))
    }

    override fun requestCompleted() {
        refresh.isRefreshing = false
    }

    override fun onError(throwable: Throwable?) = handleError(throwable)
}
