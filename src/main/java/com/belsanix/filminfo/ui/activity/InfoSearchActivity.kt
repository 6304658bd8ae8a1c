/*
 * Runs a keyword search over info items and shows the results in a growing in-memory list. The
 * first page is fetched here with dataId 0; later pages are requested through the presenter's
 * loadMore with the last shown item, and the presenter gets this activity as its InfoSearchView.
 * receiveItem only buffers items in infos, and onLoadMoreCompleted copies that buffer into the
 * adapter and stops the spinner. Binding the last row calls loadMore, so scrolling to the end
 * drives paging.
 */
package com.belsanix.filminfo.ui.activity

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsanix.filminfo.R
import com.belsanix.filminfo.iviews.InfoSearchView
import com.belsanix.filminfo.model.Info
import com.belsanix.filminfo.net.retrofit.ZhiyuRetrofit
import com.belsanix.filminfo.presenter.InfoSearchPresenter
import com.belsanix.filminfo.ui.adapter.ItemAdapter
import rx.Observable

/**
 * 资讯搜索结果: the keyword's newest infos when it opens, older ones at the list's end.
 */
class InfoSearchActivity : AppCompatActivity(), InfoSearchView {

    private val presenter = InfoSearchPresenter(this)
    /**
     * Holds every received item across pages; the adapter only ever sees copies of it.
     */
    private val infos = ArrayList<Info>()
    private lateinit var keyword: String
    private lateinit var refresh: SwipeRefreshLayout
    /**
     * The row shows the first image, or none when imgs is empty, above the name and publish time;
     * a null name or time prints as "null". The third lambda runs when the last row binds.
     */
    private val adapter = ItemAdapter<Info>({ it.imgs.firstOrNull() to "${it.name}\n${it.publishTime}" },
            { WebActivity.open(this, it.link) }, { loadMore(it) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty keyword, which is still searched.
        keyword = intent.getStringExtra(KEYWORD) ?: ""
        title = keyword
        setContentView(R.layout.fragment_list)
        refresh = findViewById(R.id.refresh)
        // Disabled so a pull gesture cannot start a refresh; code still shows and hides the
        // spinner through isRefreshing.
        refresh.isEnabled = false
        val list = findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        refresh.isRefreshing = true
        // concatMap with Observable.from emits the result's items one by one, in order, to
        // receiveItem. onLoadMoreCompleted runs on completion and also on error, so the spinner
        // stops and the items buffered so far are shown before the toast.
        ZhiyuRetrofit.get().queryInfo(keyword, 0)
                .concatMap { Observable.from(it) }
                .subscribe({ receiveItem(it) }, { onLoadMoreCompleted(); onError(it) }, { onLoadMoreCompleted() })
    }

    /**
     * Shows the spinner, then asks the presenter for the page after last.
     */
    private fun loadMore(last: Info) {
        refresh.isRefreshing = true
        presenter.loadMore(keyword, last)
    }

    /**
     * Buffers only; nothing appears until onLoadMoreCompleted submits the buffer.
     */
    override fun receiveItem(info: Info) {
        infos.add(info)
    }

    /** A request's items show together when it ends, so that the list's end asks for one page at a time. */
    override fun onLoadMoreCompleted() {
        // A new ArrayList is needed: ListAdapter ignores a resubmitted instance that is the same
        // list, so passing infos itself would hide later additions.
        adapter.submitList(ArrayList(infos))
        refresh.isRefreshing = false
    }

    /**
     * Reports failures from either page source as a short toast.
     */
    override fun onError(throwable: Throwable?) {
        Toast.makeText(this, throwable?.message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * Intent extra key under which callers pass the search keyword.
         */
        const val KEYWORD = "keyword"
    }
}
