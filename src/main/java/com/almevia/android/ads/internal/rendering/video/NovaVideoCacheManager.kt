/*
 * Keeps one process-wide Media3 video cache. It is created lazily in a folder under the external
 * cache directory, or under the internal one when that is null, and is capped at 100 MB with
 * least-recently-used eviction. release clears the reference under the same lock and frees the old
 * cache on an IO coroutine, so a later getSimpleCache builds a new one.
 */
package com.almevia.android.ads.internal.rendering.video

import android.content.Context

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object NovaVideoCacheManager {
    private const val DIR_NAME = "nova-sdk-video"
    private const val MAX_BYTES = 100L * 1024 * 1024 // 100 MB

    @Volatile
    private var mSimpleCache: SimpleCache? = null

    private fun getCacheDirectory(context: Context): File {
        val baseDir = context.externalCacheDir ?: context.cacheDir
        val dir = File(baseDir, DIR_NAME)
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    @OptIn(UnstableApi::class)
    fun getSimpleCache(context: Context): SimpleCache? =
        mSimpleCache ?: synchronized(this) {
            mSimpleCache ?: try {
                SimpleCache(
                    getCacheDirectory(context),
                    LeastRecentlyUsedCacheEvictor(MAX_BYTES),
                    StandaloneDatabaseProvider(context)
                ).also { mSimpleCache = it }
            } catch (e: IllegalStateException) {
                null
            }
        }

    @OptIn(UnstableApi::class)
    fun release() {
        synchronized(this) {
            val cache = mSimpleCache ?: return
            mSimpleCache = null
            CoroutineScope(Dispatchers.IO).launch {
                try { cache.release() } catch (e: Exception) { e.printStackTrace() }
            }
        }
    }
}
