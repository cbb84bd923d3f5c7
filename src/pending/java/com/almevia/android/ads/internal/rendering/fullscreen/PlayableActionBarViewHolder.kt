/*
 * Fills a playable ad's action bar from the ad's creative. The constructor looks up the icon,
 * title, subtitle and button views inside the given view, all of them optional, and gives the icon
 * a rounded clip outline. render then loads the icon, sets the advertiser, headline and
 * call-to-action texts, and attaches click listeners that report each part under its own label. It
 * finally makes the bar visible. A child view missing from the layout just skips its own step.
 */
package com.almevia.android.ads.internal.rendering.fullscreen

import android.app.Activity
import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.almevia.android.ads.R
import com.almevia.android.ads.internal.BaseAdImpl
import kotlin.ranges.g

internal class PlayableActionBarViewHolder(
    private val view: View
) {
    /**
     * findViewById gives null when the id is not in the layout, so each child is nullable and the
     * holder works with layouts that leave some parts out.
     */
    val iconView: ImageView? = view.findViewById(R.id.icon)
    val titleView: TextView? = view.findViewById(R.id.title)
    val subtitleView: TextView? = view.findViewById(R.id.subtitle)
    val button: TextView? = view.findViewById(R.id.button)

    init {
        iconView?.run {
            clipToOutline = true
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // The outline is asked for with the view's current size, so the radius follows
                    // resizes; it is 0.2 times what g.j returns for width and height.
                    val cornerRadius = g.j(view.width, view.height) * 0.2f
                    outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
                }
            }
        }
    }

    /**
     * Guards Glide.with, which refuses a destroyed Activity. A null context is rejected, and any
     * non-Activity context is accepted.
     */
    private fun isValidContextForGlide(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        if (context is Activity) {
            return !context.isDestroyed && !context.isFinishing
        }
        return true
    }

    private fun renderIcon(url: String?) {
        iconView?.apply {
            val context = this.context
            // On an unusable context the load is skipped silently and the icon keeps whatever it
            // showed before.
            if (!isValidContextForGlide(context)) return
            val request = Glide.with(context).load(url)
            request.into(this)
        }
    }

    fun render(ad: BaseAdImpl) {
        val creative = ad.adSession.ad.creative
        val icon = creative.icon
        // A missing icon passes a null url straight to Glide.
        renderIcon(icon?.url)
        iconView?.setOnClickListener {
            ad.onAdClicked(it, "icon")
        }
        titleView?.run {
            text = creative.advertiser
            setOnClickListener {
                ad.onAdClicked(it, "advertiser")
            }
        }
        subtitleView?.run {
            text = creative.headline
            setOnClickListener {
                ad.onAdClicked(it, "headline")
            }
        }
        button?.run {
            text = creative.callToAction
            setOnClickListener {
                ad.onAdClicked(it, "cta")
            }
        }
        // The bar becomes visible only after every text and listener has been set.
        view.visibility = View.VISIBLE
    }
}
