/*
 * Draws a filled speech-bubble shape: a rounded rectangle with a downward-pointing triangle
 * centered under it, sized to the drawable's bounds. The path is rebuilt on each draw, and alpha
 * and color filter changes go straight to the shared paint.
 */
package com.almevia.android.ads.internal.rendering.util

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class BubbleDrawable(
    private val bgColor: Int,
    private val radius: Float,
    private val triangleWidth: Float,
    private val triangleHeight: Float
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = bgColor
    }
    private val path = Path()

    override fun draw(canvas: Canvas) {
        path.reset()
        val w = bounds.width().toFloat()
        val h = bounds.height().toFloat()
        // The body height leaves the bottom triangleHeight for the tail; for example, bounds 100
        // high with triangleHeight 12 give a body 88 high and put the tip at 100.
        val bh = h - triangleHeight
        val bodyRect = RectF(0f, 0f, w, bh)
        path.addRoundRect(bodyRect, radius, radius, Path.Direction.CW)
        val centerX = w / 2
        path.moveTo(centerX - triangleWidth / 2, bh)
        path.lineTo(centerX, h)
        path.lineTo(centerX + triangleWidth / 2, bh)
        path.close()
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) { paint.alpha = alpha }
    override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
    override fun getOpacity() = PixelFormat.OPAQUE
}
