/*
 * Downloads an ad unit's assets and then reports the load outcome to the asset callback. prepareAd
 * starts the download, and the completion callback sends its result into onAssetsReady. On
 * success, finishAdLoad emits a successful load event and picks the result: a video ad may start a
 * video download and gives SUCCESS, while any other ad gives READY_TO_SHOW. A failed download
 * gives FAILURE without a load event.
 */
package com.chartboost.sdk.impl

import com.chartboost.sdk.Mediation
import java.util.concurrent.atomic.AtomicInteger

internal class AdAssetLoader(
    private val downloader: Downloader,
    private val timeSource: TimeSource,
    private val videoRepository: VideoRepository,
    private var adType: AdType,
    private val mediation: Mediation?
) : AdAssetLoader2 {
    override fun prepareAd(
        appRequest: AppRequest,
        adTypeTraitsName: String,
        assetDownloadedCallback: AssetDownloadedCallback,
        adUnitLoaderCallback: AdUnitLoaderCallback
    ) {
        // A request with no ad unit returns early, so neither callback fires for it.
        val adUnit = appRequest.adUnit ?: return
        val callback = DownloadCompletionCallback { success ->
            onAssetsReady(appRequest, adUnit, adUnitLoaderCallback, assetDownloadedCallback, success)
        }
        downloader.prepare()

        downloader.downloadAssets(
            DownloadPriority.NORMAL,
            adUnit.assets,
            AtomicInteger(),
            CallbackWrapper.get().wrap(callback),
            adTypeTraitsName
        )
    }

    private fun onAssetsReady(
        appRequest: AppRequest,
        adUnit: AdUnit,
        adUnitLoaderCallback: AdUnitLoaderCallback,
        assetDownloadedCallback: AssetDownloadedCallback,
        success: Boolean
    ) {
        if (success) {
            finishAdLoad(appRequest, adUnit, adUnitLoaderCallback)
        } else {
            AdLoadResult.FAILURE
        }.also {
            assetDownloadedCallback.onAssetDownloaded(appRequest, it)
        }
    }

    fun finishAdLoad(
        appRequest: AppRequest,
        adUnit: AdUnit,
        adUnitLoaderCallback: AdUnitLoaderCallback
    ): AdLoadResult {
        adUnitLoaderCallback.onLoadEvent(appRequest, LoadEvent.Type.FINISH_SUCCESS)
        return if (adUnit.hasVideo) {
            // The video download starts only if the file is not already stored, and SUCCESS is
            // returned either way.
            if (!videoRepository.isFileDownloaded(adUnit.videoFilename)) {
                videoRepository.downloadVideoFile(adUnit.videoUrl, adUnit.videoFilename, prefetch = false, null)
            }
            AdLoadResult.SUCCESS
        } else {
            AdLoadResult.READY_TO_SHOW
        }
    }
}
