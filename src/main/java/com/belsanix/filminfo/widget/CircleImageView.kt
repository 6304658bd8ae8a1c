/*
 * Clips the drawing to a circle centred in the view, with the smaller side as its diameter, and
 * then lets the image view draw inside that clip.
 */
package com.belsanix.filminfo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image clipped to the circle that fits the view.
 */
class CircleImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        // Reset on each draw so that a size change leaves no old circle in the path. For example,
        // a 200×100 view gives radius 50 at (100, 50).
        path.reset()
        path.addCircle(width / 2f, height / 2f, minOf(width, height) / 2f, Path.Direction.CW)
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
