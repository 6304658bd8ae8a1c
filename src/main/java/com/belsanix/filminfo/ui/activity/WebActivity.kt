/*
 * Shows a link in an in-app web view: callers use open(), which puts the link into the intent, and
 * onCreate loads it.
 */
package com.belsanix.filminfo.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.belsanix.filminfo.iviews.WebView
import com.belsanix.filminfo.presenter.WebPresenter

/**
 * Shows a link's page.
 */
class WebActivity : AppCompatActivity(), WebView {

    private val presenter = WebPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The qualified name is needed because the imported WebView is this app's own interface.
        val web = android.webkit.WebView(this)
        // A plain WebViewClient keeps followed links inside this view instead of handing them to a
        // browser.
        web.webViewClient = WebViewClient()
        setContentView(web)
        web.loadUrl(intent.getStringExtra(LINK) ?: "")
    }

    companion object {
        private const val LINK = "link"

        fun open(context: Context, link: String?) {
            context.startActivity(Intent(context, WebActivity::class.java).putExtra(LINK, link))
        }
    }
}
