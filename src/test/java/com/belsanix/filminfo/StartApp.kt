package com.belsanix.filminfo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import com.belsanix.filminfo.ui.fragment.InfoFragment
import com.ogaclejapan.smarttablayout.SmartTabLayout
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start example, not part of the test run: the app against the server stand-in, from
 * its launcher to the main screen, printed and saved as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {

    @Test
    fun start() {
        println("server stand-in at " + server.url)
        val main = startApp()
        val tabs = main.findViewById<SmartTabLayout>(R.id.tabs)
        println("tabs: " + (0 until 5).map { tabs.getTabAt(it).findViewById<TextView>(R.id.custom_tab_text).text })
        val channel = page<InfoFragment>(tab(main, 0).requireView().findViewById(R.id.channel_pager), 0).requireView()
        println("推荐: " + shown(channel, 5).map { it.replace("\n", " ") })
        val screen = main.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
