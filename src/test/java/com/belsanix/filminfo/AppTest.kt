/*
 * Base of the app tests. Before each test it points Constant.BASE_URL at the shared server and
 * clears ZhiyuRetrofit. waitFor polls a condition while it advances the main looper. startApp goes
 * from SplashActivity to the activity the splash starts. page, tab and shown reach pager fragments
 * and a list's row texts. The server is started once in the companion and shared by every
 * subclass.
 */
package com.belsanix.filminfo

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.belsanix.filminfo.net.retrofit.ZhiyuRetrofit
import com.belsanix.filminfo.stub.ZhiyuServer
import com.belsanix.filminfo.ui.activity.MainActivity
import com.belsanix.filminfo.ui.activity.SplashActivity
import com.belsanix.filminfo.utils.Constant
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app against the server stand-in, as its user starts it. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @Before
    fun pointAtServer() = serverAt(server.url)

    /**
     * Tests also call this mid-test, for example with a missing/ prefix, so every later request
     * gets 404.
     */
    fun serverAt(url: String) {
        Constant.BASE_URL = url
        ZhiyuRetrofit.clear()
    }

    /** Runs the main looper, and the clock, until done() holds while io threads work. */
    fun waitFor(done: () -> Boolean) {
        // Runs at most 300 rounds, each 20 ms of looper time plus 20 ms of real sleep, then fails;
        // the sleep gives background threads time to finish.
        repeat(300) {
            // Advances the paused main looper's clock and runs the tasks that fall due in that
            // time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    fun startApp(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // peek leaves the intent in place, so next() can still take it.
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        return next(splash)
    }

    /** Launches the activity that from started last. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> next(from: Activity): T {
        val intent = shadowOf(from).nextStartedActivity
        // Builds the started activity from the intent's class name and hands it the intent, so its
        // extras arrive.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
    }

    /** The pager's fragment at position, made the current page. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> page(pager: ViewPager, position: Int): T {
        // Selects the page first so the pager makes it the current, built page before getPage
        // reads the fragment.
        pager.currentItem = position
        return (pager.adapter as FragmentPagerItemAdapter).getPage(position) as T
    }

    fun tab(main: MainActivity, position: Int): Fragment = page(main.findViewById(R.id.viewpager), position)

    /** The texts that the list shows, once it holds count items. */
    fun shown(list: View, count: Int): List<String> {
        val recycler = list.findViewById<RecyclerView>(R.id.list)
        // Also waits for layout and pending updates, so the rows exist before they are read.
        waitFor { recycler.adapter!!.itemCount == count && !recycler.isLayoutRequested && !recycler.hasPendingAdapterUpdates() }
        // Only the laid-out children are read, so a list longer than the screen can return fewer
        // than count texts.
        return (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<android.widget.TextView>(R.id.text).text.toString() }
    }

    companion object {
        /**
         * Started when the companion is first used and never stopped. Every test shares its
         * in-memory users, so an account registered in one test stays for the others.
         */
        val server = ZhiyuServer().apply { start() }
    }
}
