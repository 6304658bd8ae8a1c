/*
 * Checks the news-style lists end to end. It covers a channel's headline, page strip and list, the
 * stars tab keeping its cache when the server fails, the draws and drama tabs, and keyword search.
 * openFirst clicks the first row and reads the URL that the WebActivity's WebView loaded. The last
 * test calls InfoSearchPresenter directly, checking that load-more on an empty list completes at
 * once.
 */
package com.belsanix.filminfo

import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsanix.filminfo.iviews.InfoSearchView
import com.belsanix.filminfo.model.Info
import com.belsanix.filminfo.presenter.InfoSearchPresenter
import com.belsanix.filminfo.ui.activity.InfoSearchActivity
import com.belsanix.filminfo.ui.activity.WebActivity
import com.belsanix.filminfo.ui.fragment.InfoFragment
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class NewsTest : AppTest() {

    /** Taps the list's first item and returns the page that the web screen loads. */
    private fun openFirst(from: android.app.Activity, list: android.view.View): String? {
        // Child 0 is the first laid-out row, which is the top item while the list is at its start.
        list.findViewById<RecyclerView>(R.id.list).getChildAt(0).performClick()
        val web = next<WebActivity>(from)
        // Relies on the web screen's content view being the WebView itself.
        return shadowOf(web.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as android.webkit.WebView).lastLoadedUrl
    }

    @Test
    fun channelShowsHeadlinePagesAndAllItsInfosAndOpensThem() {
        val main = startApp()
        // Page 1 of the home tab's channel pager, which is the second channel.
        val channel = page<InfoFragment>(tab(main, 0).requireView().findViewById(R.id.channel_pager), 1).requireView()
        // The channel's two items, newest first, each captioned with name and publish time.
        assertEquals(listOf("动画电影口碑上扬\n12-07", "科幻大片首曝预告\n12-06"), shown(channel, 2))
        assertEquals("动画电影口碑上扬", channel.findViewById<android.widget.TextView>(R.id.top).text)
        // The page strip holds a single item.
        waitFor { channel.findViewById<RecyclerView>(R.id.pages).adapter!!.itemCount == 1 }
        assertFalse(channel.findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing)
        // The server rewrites paths in its data to its own address, so the link becomes server.url
        // plus news/7.
        assertEquals(server.url + "news/7", openFirst(main, channel))
    }

    @Test
    fun aFailedRefreshShowsTheErrorAndKeepsTheCache() {
        val main = startApp()
        val stars = tab(main, 1).requireView()
        // The expected captions are listed oldest first and then reversed, so the list must show
        // 导演何川 first.
        assertEquals(listOf("新人演员林小\n长河", "歌手周末\n追光", "演员宋雨\n旧城", "导演何川\n远山").reversed(), shown(stars, 4))
        // From here on, every request hits an unknown path and gets 404.
        serverAt(server.url + "missing/")
        // The new start reads the same Room cache, so the four stars must show even though the
        // server fails.
        val again = startApp()
        val cached = tab(again, 1).requireView()
        waitFor { ShadowToast.getTextOfLatestToast()?.contains("404") == true }
        assertEquals(4, shown(cached, 4).size)
        // After the failed refresh the spinner must be off.
        assertFalse(cached.findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing)
    }

    @Test
    fun eventsListAllDrawsPageByPage() {
        val draws = tab(startApp(), 2).requireView()
        // The server answers 3 items a page, so showing 4 draws takes a second, "down" request
        // below the last dataId.
        assertEquals(listOf("周边礼盒抽奖", "观影团招募", "签名海报抽奖", "首映礼门票抽奖"), shown(draws, 4))
    }

    @Test
    fun dramaLibraryListsAllDramasAndOpensTheirLinks() {
        val main = startApp()
        val dramas = tab(main, 4).requireView()
        // The four dramas also take two server pages of 3 each.
        assertEquals(listOf("远山\n赵四", "旧城\n张三", "追光\n陈二", "长河\n王一"), shown(dramas, 4))
        assertEquals(server.url + "drama/204", openFirst(main, dramas))
    }

    @Test
    fun searchOpensTheKeywordsInfosNewestFirstThenOlderOnes() {
        val main = startApp()
        // Submitting the query opens the search screen through HomeFragment's search().
        tab(main, 0).requireView().findViewById<SearchView>(R.id.search).setQuery("影", true)
        val search = next<InfoSearchActivity>(main)
        val shown = shown(search.findViewById(android.R.id.content), 4)
        // Only the name line is compared. The order follows the server's descending dataId.
        assertEquals(listOf("电影原声专辑发布", "动画电影口碑上扬", "影展开幕红毯直击", "年度十佳影片揭晓"), shown.map { it.substringBefore("\n") })
        // The first row opens the server's news/13.
        assertEquals(server.url + "news/13", openFirst(search, search.findViewById(android.R.id.content)))
    }

    @Test
    fun loadMoreOnAnEmptySearchListEndsAtOnce() {
        var completed = false
        // No activity is involved: a bare InfoSearchView records whether completion was reported.
        InfoSearchPresenter(object : InfoSearchView {
            override fun receiveItem(info: Info) = Unit
            override fun onLoadMoreCompleted() { completed = true }
            override fun onError(throwable: Throwable?) = Unit
        }).loadMore("影", null)
        // completed must already be true when loadMore returns, so completion here happens
        // synchronously.
        assertTrue(completed)
    }
}
