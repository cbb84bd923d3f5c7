/*
 * Picks the companion ad best suited to a rendering container. Each resource of a companion gets a
 * score by its kind, and each positive score is divided by one plus a penalty for aspect and width
 * mismatch with the container. The companion whose best resource scores highest is returned as a
 * copy with that resource set as selectedResource. Companions with no positively scored resource
 * are dropped, so null comes back when none remain.
 */
package com.chartboost.sdk.impl

import kotlin.math.abs

object CompanionAdSelector {

    /**
     * Type checks ignore case and run in order, so a type starting with "image" scores 0.8 even if
     * it also mentions javascript; null, blank HTML and unknown kinds score 0 and are never
     * chosen.
     */
    private fun scoreResource(resource: Any?): Double = when (resource) {
        is StaticResource -> {
            val type = resource.type
            when {
                type == null -> 0.0
                type.startsWith("image", true) -> 0.8
                type.contains("javascript", true) -> 1.0
                type.contains("flash", true) -> 0.0
                else -> 0.0
            }
        }
        is HtmlResource -> if (!resource.html.isNullOrBlank()) 1.2 else 0.0
        is HtmlResource2 -> if (!resource.html.isNullOrBlank()) 1.0 else 0.0
        else -> 0.0
    }

    private fun aspectMismatch(
        renderingContainer: RenderingContainer,
        companion: CompanionAd,
    ): Double {
        val containerWidth = renderingContainer.width
        val containerHeight = renderingContainer.height
        // A missing dimension gives the largest penalty; the combined score then shrinks to a tiny
        // positive value, so the companion can still win only if nothing better exists.
        val companionWidth = companion.width?.toDouble() ?: return Double.MAX_VALUE
        val companionHeight = companion.height?.toDouble() ?: return Double.MAX_VALUE

        val scale = renderingContainer.scale

        if (containerWidth <= 0 || containerHeight <= 0 || companionWidth <= 0 || companionHeight <= 0) return Double.MAX_VALUE

        // Normalized aspect ratio mismatch (0 = perfect match)
        val containerAspect = containerWidth / containerHeight
        val adAspect = companionWidth / companionHeight
        // Example: a 300x50 container at scale 2 and a 600x100 companion have equal aspects (6)
        // and a scaled width of 600, so the penalty is 0.
        val aspectScore = abs(containerAspect - adAspect)

        // Density/resolution mismatch factor
        val scaledContainerWidth = containerWidth * scale
        // A zero scale would make the division undefined, so it gets the largest penalty instead.
        val resolutionScore = if (scaledContainerWidth != 0.0) {
            abs(scaledContainerWidth - companionWidth) / scaledContainerWidth
        } else {
            Double.MAX_VALUE
        }

        return aspectScore + resolutionScore
    }

    fun selectBestCompanion(
        companionAds: List<CompanionAd>,
        renderingContainer: RenderingContainer
    ): CompanionAd? {
        return companionAds
            .mapNotNull { companion ->
                val aspectPenalty = aspectMismatch(renderingContainer, companion)
                var bestResource: Any? = null
                var bestScore = Double.NEGATIVE_INFINITY
                for (resource in companion.staticResources
                    .plus(companion.htmlResources)
                    .plus(companion.iFrameResources)) {
                    val resourceScore = scoreResource(resource)
                    if (resourceScore > 0) {
                        // Example: an HtmlResource (1.2) with penalty 0.2 scores 1.0, beating a
                        // javascript static resource (1.0) at 0.833.
                        val combinedScore = resourceScore / (1.0 + aspectPenalty)
                        // Strict comparison keeps the earlier resource on ties, so static
                        // resources win over HTML, and HTML over iframe, at equal scores.
                        if (combinedScore > bestScore) {
                            bestResource = resource
                            bestScore = combinedScore
                        }
                    }
                }

                if (bestScore != Double.NEGATIVE_INFINITY && bestResource != null &&
                    companion.staticResources
                        .plus(companion.htmlResources)
                        .plus(companion.iFrameResources)
                        .contains(bestResource)
                ) {
                    // The score travels with the copy so maxByOrNull can rank companions; on ties
                    // the earlier companion in the list is kept.
                    companion.copy(selectedResource = bestResource) to bestScore
                } else null
            }
            .maxByOrNull { it.second }
            ?.first
    }
}
