/*
 * Builds ExoPlayer instances whose media source factory and load control come from injectable
 * lambdas. By default these use the download manager's cache data source factory.
 */
package com.chartboost.sdk.impl

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.source.MediaSource

internal class MediaPlayerFactory(
    context: Context,
    downloadManager: DownloadManager = DependencyContainer.get().downloadManager(),
    private val mediaSourceFactory: () -> MediaSource.Factory = {
        ExoPlayerFactory.createMediaSourceFactory(downloadManager.cacheDataSourceFactory())
    },
    private val loadControlFactory: () -> LoadControl = {
        ExoPlayerFactory.createLoadControl()
    },
) {

    // Stores the application context so that built players do not keep the caller's context.
    private val context = context.applicationContext

    // Calls both factory lambdas again on every build instead of reusing earlier results.
    fun buildPlayer(): ExoPlayer =
        ExoPlayer.Builder(context)
            .setMediaSourceFactory(mediaSourceFactory())
            .setLoadControl(loadControlFactory())
            .build()
}
