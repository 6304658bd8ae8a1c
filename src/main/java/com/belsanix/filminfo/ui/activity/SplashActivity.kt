/*
 * Shows a full-screen cropped image and asks the presenter for the splash URL. It leaves for
 * MainActivity one second after the image load starts, or at once on error.
 */
package com.belsanix.filminfo.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.belsanix.filminfo.iviews.SplashView
import com.belsanix.filminfo.presenter.SplashPresenter
import com.bumptech.glide.Glide

/**
 * 启动页: shows the server's splash image for a second, then the main screen.
 */
class SplashActivity : AppCompatActivity(), SplashView {

    private val presenter = SplashPresenter(this)
    private lateinit var image: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        image = ImageView(this)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        setContentView(image)
        presenter.init()
    }

    override fun onLoadSuccess(imgUrl: String) {
        Glide.with(this).load(imgUrl).into(image)
        // The delay counts from the load request, not from the image appearing, since Glide loads
        // asynchronously.
        image.postDelayed({ openMain() }, 1000)
    }

    override fun onError(throwable: Throwable?) = openMain()

    private fun openMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // finish removes the splash, so back does not return to it.
        finish()
    }
}
