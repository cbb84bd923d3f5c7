/*
 * Computes the scale and translation that place a video frame of a given size on a canvas
 * according to an ImageView ScaleType. calculate resets every field and then fills them in, and
 * callers read translateX, translateY, scaleX, scaleY and isFillWidth afterwards. Scales are
 * ratios of canvas size to video size, and translations are canvas-space offsets of the scaled
 * frame.
 */
package graphics

import android.widget.ImageView.ScaleType
import kotlin.math.max

internal class ScaleMatrix() {
    var translateX = 0f
        private set
    var translateY = 0f
        private set
    var scaleX = 1f
        private set
    var scaleY = 1f
        private set

    /**
     * Chosen scale factor, which cannot be read from outside the class.
     */
    private var scale = 1f
    /**
     * Set true in branches whose chosen scale is the width ratio, and false otherwise, including
     * the unscaled CENTER cases.
     */
    var isFillWidth = false
        private set

    private fun reset() {
        translateX = 0f
        translateY = 0f
        scaleX = 1f
        scaleY = 1f
        scale = 1f
        isFillWidth = false
    }

    fun calculate(
        canvasWidth: Float,
        canvasHeight: Float,
        videoWidth: Float,
        videoHeight: Float,
        scaleType: ScaleType
    ) {
        // A zero dimension returns before reset, so the previous results stay in place and no
        // division by zero happens.
        if (canvasWidth == 0f || canvasHeight == 0f || videoWidth == 0f || videoHeight == 0f) {
            return
        }
        // Resetting first stops translations from an earlier call leaking into branches that leave
        // them at zero.
        reset()
        // Offsets that center the video at natural size; only CENTER and CENTER_INSIDE use them.
        val centerOffsetWidth = (canvasWidth - videoWidth) / 2.0f
        val centerOffsetHeight = (canvasHeight - videoHeight) / 2.0f
        // Example: a 1920x1080 video on a 1080x1920 canvas gives videoRatio 1.78, canvasRatio
        // 0.5625, ratioCanvasWidth 0.5625 and ratioCanvasHeight 1.78.
        val videoRatio = videoWidth / videoHeight
        val canvasRatio = canvasWidth / canvasHeight
        val ratioCanvasHeight = canvasHeight / videoHeight
        val ratioCanvasWidth = canvasWidth / videoWidth
        when (scaleType) {
            // Stretches each axis on its own so the frame covers the canvas exactly, with no
            // translation.
            ScaleType.FIT_XY -> {
                scale = max(ratioCanvasWidth, ratioCanvasHeight)
                isFillWidth = ratioCanvasWidth > ratioCanvasHeight
                scaleX = ratioCanvasWidth
                scaleY = ratioCanvasHeight
            }
            // A video wider than the canvas fits the width, otherwise it fits the height; with no
            // translation, the frame stays at the top-left.
            ScaleType.FIT_START -> if (videoRatio > canvasRatio) {
                scale = ratioCanvasWidth
                isFillWidth = true
                scaleX = ratioCanvasWidth
                scaleY = ratioCanvasWidth
            } else {
                scale = ratioCanvasHeight
                isFillWidth = false
                scaleX = ratioCanvasHeight
                scaleY = ratioCanvasHeight
            }
            // Same fit as FIT_START, then centered: in the example, the scale is 0.5625, the
            // scaled height is 607.5 and translateY is (1920 - 607.5) / 2 = 656.25.
            ScaleType.FIT_CENTER -> if (videoRatio > canvasRatio) {
                scale = ratioCanvasWidth
                isFillWidth = true
                scaleX = ratioCanvasWidth
                scaleY = ratioCanvasWidth
                translateY = (canvasHeight - videoHeight * ratioCanvasWidth) / 2.0f
            } else {
                scale = ratioCanvasHeight
                isFillWidth = false
                scaleX = ratioCanvasHeight
                scaleY = ratioCanvasHeight
                translateX = (canvasWidth - videoWidth * ratioCanvasHeight) / 2.0f
            }
            // Same fit, but all of the leftover space goes before the frame, pushing it to the
            // bottom or right edge.
            ScaleType.FIT_END -> if (videoRatio > canvasRatio) {
                scale = ratioCanvasWidth
                isFillWidth = true
                scaleX = ratioCanvasWidth
                scaleY = ratioCanvasWidth
                translateY = canvasHeight - videoHeight * ratioCanvasWidth
            } else {
                scale = ratioCanvasHeight
                isFillWidth = false
                scaleX = ratioCanvasHeight
                scaleY = ratioCanvasHeight
                translateX = canvasWidth - videoWidth * ratioCanvasHeight
            }

            // A video strictly smaller than the canvas on both axes is only centered at natural
            // size; otherwise it is fitted exactly like FIT_CENTER.
            ScaleType.CENTER_INSIDE -> if (videoWidth < canvasWidth && videoHeight < canvasHeight) {
                translateX = centerOffsetWidth
                translateY = centerOffsetHeight
            } else {
                if (videoRatio > canvasRatio) {
                    scale = ratioCanvasWidth
                    isFillWidth = true
                    scaleX = ratioCanvasWidth
                    scaleY = ratioCanvasWidth
                    translateY = (canvasHeight - videoHeight * ratioCanvasWidth) / 2.0f
                } else {
                    scale = ratioCanvasHeight
                    isFillWidth = false
                    scaleX = ratioCanvasHeight
                    scaleY = ratioCanvasHeight
                    translateX = (canvasWidth - videoWidth * ratioCanvasHeight) / 2.0f
                }
            }
            // Makes the opposite choice to the fits, so the frame covers the canvas: a 1920x1080
            // video on a 1000x1000 canvas scales by 0.926 to width 1777.8, and translateX is
            // -388.9, cropping both sides equally.
            ScaleType.CENTER_CROP -> {
                if (videoRatio > canvasRatio) {
                    scale = ratioCanvasHeight
                    isFillWidth = false
                    scaleX = ratioCanvasHeight
                    scaleY = ratioCanvasHeight
                    translateX = (canvasWidth - videoWidth * ratioCanvasHeight) / 2.0f
                } else {
                    scale = ratioCanvasWidth
                    isFillWidth = true
                    scaleX = ratioCanvasWidth
                    scaleY = ratioCanvasWidth
                    translateY = (canvasHeight - videoHeight * ratioCanvasWidth) / 2.0f
                }
            }
            // No scaling; the offsets turn negative when the video is larger than the canvas.
            ScaleType.CENTER -> {
                translateX = centerOffsetWidth
                translateY = centerOffsetHeight
            }
            else -> {
                // The remaining ScaleType, MATRIX, scales uniformly by the width ratio with no
                // translation.
                scale = ratioCanvasWidth
                isFillWidth = true
                scaleX = ratioCanvasWidth
                scaleY = ratioCanvasWidth
            }
        }
    }
}
