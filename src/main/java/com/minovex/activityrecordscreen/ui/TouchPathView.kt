/*
 * Draws a live trace of touch input: each active pointer gets a path, plus red horizontal and
 * vertical guide lines through its latest position. updateTouch keeps pathList, currentXList and
 * currentYList in step by pointer index and ends with invalidate, so onDraw repaints from those
 * lists. A ValueAnimator can fade the path paint over three seconds; a new first touch cancels it
 * and restores full opacity.
 */
package com.minovex.activityrecordscreen.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.MotionEvent
import android.view.View

class TouchPathView(context: Context) : View(context) {

    private var pathList = ArrayList<Path>()

    private var paint: Paint? = null
    private var guidePaint: Paint? = null
    private var currentXList = ArrayList<Float>()
    private var currentYList = ArrayList<Float>()
    private var fadeAnimator: ValueAnimator? = null

    /**
     * Subtracted from every touched y before it is stored, so a touch at y=200 with safeTop=50 is
     * drawn at 150.
     */
    var safeTop = 0

    init {
        // Stroke widths are given in dp, so at density 3 the path is 6 px wide and the guides 3
        // px.
        val scale = resources.displayMetrics.density

        paint = Paint()
        paint?.color = Color.BLUE
        paint?.style = Paint.Style.STROKE
        paint?.strokeWidth = 2 * scale
        guidePaint = Paint()
        guidePaint?.color = Color.RED
        guidePaint?.style = Paint.Style.STROKE
        guidePaint?.strokeWidth = 1 * scale
        fadeAnimator = ValueAnimator.ofInt(255, 0)
        fadeAnimator?.duration = 3000
        // Only the path paint fades; guidePaint keeps full alpha, so the guide lines stay opaque.
        fadeAnimator?.addUpdateListener { anim ->
            paint?.alpha = anim.animatedValue as Int
            invalidate()
        }

    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        pathList.indices.forEach { i ->
            if (!(currentXList[i] <= 0)) {
                paint?.let {
                    canvas?.drawPath(pathList[i], it)
                }
                guidePaint?.let {
                    canvas?.drawLine(0F, currentYList[i], width.toFloat(), currentYList[i], it)
                    canvas?.drawLine(currentXList[i], 0F, currentXList[i], height.toFloat(), it)
                }
            }
        }
    }

    fun updateTouch(event: MotionEvent) {
        val pointCount = event.pointerCount
        when (event.actionMasked) {
            // ACTION_UP empties the lists, so the first finger's entries land at index 0, which
            // matches its actionIndex.
            MotionEvent.ACTION_DOWN -> {
                pathList.add(Path())
                currentXList.add(0F)
                currentYList.add(0F)
                val pointerIndex = event.actionIndex
                pathList[pointerIndex].reset()
                val x = event.getX(pointerIndex)
                val y = event.getY(pointerIndex) - safeTop
                pathList[pointerIndex].moveTo(x, y)
                currentXList[pointerIndex] = x
                currentYList[pointerIndex] = y
                fadeAnimator?.cancel()
                paint?.alpha = 255
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                val pointerIndex = event.actionIndex
                // Inserting at actionIndex shifts later entries up: with pointers at 0 and 1, a
                // new one at 1 moves the old second pointer to 2.
                pathList.add(pointerIndex, Path())
                currentXList.add(pointerIndex, 0F)
                currentYList.add(pointerIndex, 0F)
                pathList[pointerIndex].reset()
                val x = event.getX(pointerIndex)
                val y = event.getY(pointerIndex) - safeTop
                pathList[pointerIndex].moveTo(x, y)
                currentXList[pointerIndex] = x
                currentYList[pointerIndex] = y
                paint?.alpha = 255
            }

            // Relies on the lists holding one entry per pointer, in the event's index order.
            MotionEvent.ACTION_MOVE -> for (i in 0 until pointCount) {
                val x = event.getX(i)
                val y = event.getY(i) - safeTop
                pathList[i].lineTo(x, y)
                currentXList[i] = x
                currentYList[i] = y
            }

            MotionEvent.ACTION_UP -> {
                pathList.clear()
                currentXList.clear()
                currentYList.clear()
            }

            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex = event.actionIndex
                // Removing the lifted pointer shifts later entries down, matching how the
                // remaining pointers are renumbered in later events.
                currentXList.removeAt(pointerIndex)
                currentYList.removeAt(pointerIndex)
                pathList.removeAt(pointerIndex)
            }
        }

        invalidate()
    }
}
