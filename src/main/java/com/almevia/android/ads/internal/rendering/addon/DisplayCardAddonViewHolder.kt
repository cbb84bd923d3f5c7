/*
 * Inflates the display-card addon layout into the given container, wires its close view to the
 * optional onClose callback, and loads the addon's image with Glide once setAddon is called. Image
 * loading is skipped when the layout has no image view, or when the context is an Activity that is
 * finishing or destroyed.
 */
package com.almevia.android.ads.internal.rendering.addon

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.almevia.android.ads.R
import com.almevia.android.ads.internal.domain.DisplayCardAddon

internal class DisplayCardAddonViewHolder(container: ViewGroup, private var onClose: (() -> Unit)? = null) {
    private val context = container.context
    private val imageView: ImageView?
    private val closeView: View?

    init {
        // With a non-null root, inflate attaches the layout to the container and returns the
        // container itself, so the ids below are looked up there.
        val view = LayoutInflater.from(context).inflate(R.layout._nova_addon_display_card, container)
        imageView = view.findViewById(R.id.addon_image)
        closeView = view.findViewById(R.id.addon_close)
        closeView?.setOnClickListener {
            onClose?.invoke()
        }
    }

    fun setAddon(addon: DisplayCardAddon) {
        setImageUri(addon.imageUrl)
    }

    private fun setImageUri(uri: String?) {
        if (imageView != null && isValidContextForGlide(context)) {
            Glide.with(context).load(uri).into(imageView)
        }
    }

    /**
     * A non-Activity context, such as an application context, passes whenever it is non-null.
     */
    private fun isValidContextForGlide(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        if (context is Activity) {
            if (context.isDestroyed || context.isFinishing) {
                return false
            }
        }
        return true
    }
}
