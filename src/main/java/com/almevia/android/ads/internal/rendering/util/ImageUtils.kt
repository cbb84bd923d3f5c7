/*
 * Shows an ImageView and loads a URL into it with Glide, or hides it and clears its image when the
 * URL is null or empty.
 */
package com.almevia.android.ads.internal.rendering.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide

object ImageUtils {
    /**
     * Rejects a null context or an Activity that is destroyed or finishing; any other context is
     * accepted.
     */
    private fun isValidContextForGlide(context: Context?): Boolean {
        if (context == null) return false
        if (context is Activity) {
            return !context.isDestroyed && !context.isFinishing
        }
        return true
    }

    fun ImageView.loadUrlOrGone(url: String?) {
        if (!url.isNullOrEmpty()) {
            visibility = View.VISIBLE
            if (isValidContextForGlide(context)) {
                Glide.with(context).load(url).into(this)
            }
        } else {
            visibility = View.GONE
            setImageDrawable(null)
        }
    }
}
