/*
 * Picks the view for an ad's addon and fills the given container with it, passing through the
 * close callback.
 */
package com.almevia.android.ads.internal.rendering.addon

import android.widget.FrameLayout
import com.almevia.android.ads.internal.domain.AdSession
import com.almevia.android.ads.internal.domain.DisplayCardAddon

internal class AddonViewHelper(
    private val container: FrameLayout
) {

    fun setAddon(
        ad: AdSession,
        onClose: () -> Unit,
    ) {
        // Only display-card addons produce a view; any other addon type leaves the container
        // untouched.
        when (val addon = ad.ad.creative.addon) {
            is DisplayCardAddon -> {
                DisplayCardAddonViewHolder(container, onClose).setAddon(addon)
            }
        }
    }
}
