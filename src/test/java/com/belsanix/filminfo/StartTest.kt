/*
 * Checks startup. The splash fetches the server's image and then opens the main screen, whose
 * first channel lists its infos. A failed splash request still opens MainActivity. The bottom bar
 * has five labelled tabs, with the drama library last.
 */
package com.belsanix.filminfo

import android.widget.TextView
import com.belsanix.filminfo.ui.activity.MainActivity
import com.belsanix.filminfo.ui.activity.SplashActivity
import com.belsanix.filminfo.ui.fragment.DramaRepositoryFragment
import com.belsanix.filminfo.ui.fragment.InfoFragment
import com.ogaclejapan.smarttablayout.SmartTabLayout
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class StartTest : AppTest() {

    @Test
    fun splashShowsTheServersImageThenTheMainScreenWithTheFirstChannel() {
        val main = startApp()
        // paths records every request path the server received, which shows the splash image was
        // fetched.
        assertTrue(server.paths.contains("/img/splash.png"))
        val home = tab(main, 0)
        val channel = page<InfoFragment>(home.requireView().findViewById(R.id.channel_pager), 0)
        // Five items fill the first channel; only the top two rows are compared.
        assertEquals(listOf("影展开幕红毯直击\n12-05", "暑期档票房回顾\n12-04"), shown(channel.requireView(), 5).take(2))
    }

    @Test
    fun aFailedSplashRequestStillOpensTheMainScreen() {
        // Every request now gets 404, the splash call included.
        serverAt(server.url + "missing/")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        // Even after the failure, the splash starts MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun mainScreenHasFiveBottomTabsTheLastBeingTheDramaLibrary() {
        val main = startApp()
        val tabs = main.findViewById<SmartTabLayout>(R.id.tabs)
        val labels = (0 until 5).map { tabs.getTabAt(it).findViewById<TextView>(R.id.custom_tab_text).text }
        assertEquals(listOf("首页", "新星", "活动", "我", "剧库"), labels)
        // The last of the five tabs must hold the drama library fragment.
        assertTrue(tab(main, 4) is DramaRepositoryFragment)
    }
}
