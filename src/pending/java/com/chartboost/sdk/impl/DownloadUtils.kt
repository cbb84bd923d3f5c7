/*
 * Extension helpers that read ExoPlayer download index entries and map them to DownloadInfo.
 */
package com.chartboost.sdk.impl

import com.google.android.exoplayer2.offline.DownloadCursor
import com.chartboost.sdk.impl.DownloadManager

internal fun DownloadCursor.toDownloadList(): List<DownloadInfo> {
    val list = mutableListOf<DownloadInfo>()

    while (moveToNext()) {
        list.add(ExoDownloadMapper.toDownloadInfo(download))
    }

    return list
}

internal fun DownloadManager.getDownloadById(id: String) =
    downloadIndex.getDownload(id)?.let { ExoDownloadMapper.toDownloadInfo(it) }

/**
 * The cursor is closed by use once every row has been read.
 */
internal fun DownloadManager.getAllDownloads() = downloadIndex.getDownloads().use { it.toDownloadList() }
