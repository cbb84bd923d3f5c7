package com.chartboost.sdk.impl

import kotlin.math.abs

/**
 * Utility object responsible for selecting the most appropriate [MediaFile] from a list,
 * based on heuristics such as MIME type, resolution compatibility with [RenderingContainer],
 * and bitrate proximity to a preferred range.
 */
internal object MediaFileSelector {

    /**
     * Defines the relative preference for supported MIME types.
     * Higher values mean higher priority.
     */
    private val mimeTypeScores: Map<String, Double> = mapOf(
        "video/mp4" to 1.5,  // Preferred
        "video/3gpp" to 1.0,
        "video/webm" to 1.0,
        "video/x-matroska" to 1.0
    )

    /**
     * Computes a composite score given partial scores from source, target, and instinct.
     *
     * @param source The score representing MIME type preference.
     * @param target The score representing resolution match.
     * @param instinct The score representing bitrate suitability.
     * @return A combined score normalized across the three factors.
     */
    private fun computeWeight(source: Double, target: Double, instinct: Double): Double {
        // A higher rating is better, and deviations can only lower it. Example: mp4 (1.5) with
        // target 0 and instinct 0 rates 1.5; with target 0.5 and instinct 0.5 it rates 0.75.
        return source * (1 / (1 + target + instinct))
    }

    /**
     * Computes a score for a given bitrate, preferring values in a predefined range [700, 1500].
     *
     * @param inputBitrate The bitrate of the media file, or null if unavailable.
     * @return A non-negative deviation score: 0 inside the range, 0.5 when the bitrate is
     * unknown or negative; lower is better.
     */
    private fun bitrateScore(inputBitrate: Int?): Double {
        // A negative bitrate is treated like a missing one, scoring 0.5.
        val bitrate: Int? = inputBitrate.takeIf { it != null && it >= 0 }
        return bitrate?.let {
            if (it in 700..1500) {
                0.0
            } else {
                // This is the relative distance to the nearer bound. Example: 350 gives min(0.5,
                // 0.767) = 0.5, and 3000 gives min(3.29, 1.0) = 1.0.
                minOf(
                    abs(700 - it).toDouble() / 700,
                    abs(1500 - it).toDouble() / 1500
                )
            }
        } ?: 0.5
    }

    /**
     * Computes a resolution score indicating how well a media file fits the given container.
     * Lower scores are better. A perfect match in both aspect ratio and scaling yields 0.
     *
     * @param renderingContainer The rendering container with size and scale constraints.
     * @param mediaFile The media file to be evaluated.
     * @return A non-negative deviation score; lower is better.
     */
    private fun resolutionScore(
        renderingContainer: RenderingContainer,
        mediaFile: MediaFile,
    ): Double {
        val containerWidth = renderingContainer.width
        val containerHeight = renderingContainer.height
        val videoWidth = mediaFile.width?.toDouble()
        val videoHeight = mediaFile.height?.toDouble()
        val scale = renderingContainer.scale

        // Unusable sizes score MAX_VALUE. The rating is then near zero but still positive, so such
        // a file is picked only when nothing rates higher.
        if (containerWidth <= 0.0 || containerHeight <= 0.0 ||
            videoWidth == null || videoHeight == null ||
            videoWidth <= 0.0 || videoHeight <= 0.0
        ) return Double.MAX_VALUE

        val containerAspectRatio = containerWidth / containerHeight
        val videoAspectRatio = videoWidth / videoHeight

        val aspectRatioScore = abs(containerAspectRatio - videoAspectRatio)
        // Video width is compared with container width times scale. Example: 360 wide at scale 3
        // is 1080; a 1920-wide video scores 840/1080 ≈ 0.78.
        val containerPixels = containerWidth * scale
        val sizeScore = if (containerPixels != 0.0) {
            abs(containerPixels - videoWidth) / containerPixels
        } else {
            Double.MAX_VALUE
        }

        return aspectRatioScore + sizeScore
    }

    /**
     * Returns the score associated with the given MIME type.
     * If the MIME type is unknown, returns 0 to indicate it should be rejected.
     *
     * @param mimeType The MIME type to score.
     * @return A score between 0.0 and 1.5, or 0.0 for unsupported formats.
     */
    private fun mimeTypeScore(mimeType: String): Double {
        return mimeTypeScores.getOrDefault(mimeType, 0.0) // Unknown formats get 0 (rejected)
    }

    /**
     * Selects the best [MediaFile] from a given list based on a combination of
     * MIME type score, resolution score, and bitrate score.
     *
     * @param mediaFiles The list of known [MediaFile] candidates.
     * @param renderingContainer The rendering environment to match resolution/scale against.
     * @return The most appropriate [MediaFile], or null if none are suitable.
     */
    fun selectBestMediaFile(
        mediaFiles: List<MediaFile>,
        renderingContainer: RenderingContainer,
    ): MediaFile? {
        var bestMediaFile: MediaFile? = null
        // Starting at negative infinity means the first supported file always wins. Strict > keeps
        // the earliest file among ties. An empty or all-unsupported list yields null.
        var maxRating = Double.NEGATIVE_INFINITY

        for (mediaFile in mediaFiles) {
            val source = mimeTypeScore(mediaFile.mimeType)
            if (source == 0.0) continue // Unsupported MIME type

            val target = resolutionScore(renderingContainer, mediaFile)
            val instinct = bitrateScore(mediaFile.bitrate)

            val rating = computeWeight(source, target, instinct)
            if (rating > maxRating) {
                maxRating = rating
                bestMediaFile = mediaFile
            }
        }

        return bestMediaFile
    }
}
