/*
 * Checks a video file's length on disk at intervals and calls the listener when a check decides to
 * stop. recordStartBytes sets the baseline length, and each timer run, 1.5 s after it is launched
 * on the dispatcher, compares the current length with the expected size and with that baseline.
 * Reaching the expected size, or growth beyond the threshold fraction, aborts; otherwise the timer
 * is armed again. Aborting clears the baseline and cancels the pending job.
 */
package com.chartboost.sdk.impl

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class VideoProgressMonitor(
    videoAsset: VideoAsset,
    private val listener: DownloadListener,
    private var threshold: Float = 0.01f,
    tempHelper: TempFileDownloadHelper = TempFileDownloadHelper(),
    fileCache: FileCache2?,
    private val dispatcher: CoroutineDispatcher = kotlinx.coroutines.c1.c(),
    randomAccessFileFactory: (VideoAsset, TempFileDownloadHelper, FileCache2?) -> RandomAccessFileWrapper? = ::createRandomAccessFile
) {
    private var downloadJob: Job? = null
    /**
     * The file is opened once, on first use; a null file counts as length 0.
     */
    private val fileLazy = lazy {
        randomAccessFileFactory(videoAsset, tempHelper, fileCache)
    }

    private val totalSize = videoAsset.expectedFileSize()
    private var lastDownloadedBytes = 0L

    interface DownloadListener {
        fun onDownloadAborted()
    }

    private fun verifyProgress() {
        val size = getFile()?.length() ?: 0L
        when {
            // Example: expected 10,000,000 bytes, baseline 2,000,000; a length of 2,200,000 is
            // 0.02 > 0.01 and aborts, while 2,050,000 is 0.005 and rearms.
            size == totalSize -> abort()
            (size - lastDownloadedBytes) / totalSize.toFloat() > threshold -> abort()
            else -> startStallTimer()
        }
    }

    private fun startStallTimer() {
        downloadJob = CoroutineScope(dispatcher).launch {
            val cutOffTimeMs = 1500L
            delay(cutOffTimeMs)
            verifyProgress()
        }
    }

    private fun getFile() = fileLazy.value

    private fun cancelJob() {
        // Clearing the reference keeps a cancelled job from being cancelled again later.
        downloadJob?.cancel()
        downloadJob = null
    }

    private fun abort() {
        lastDownloadedBytes = 0L
        cancelJob()
        listener.onDownloadAborted()
    }

    fun recordStartBytes() {
        // The baseline is only taken while it is 0, and abort resets it, so the next call reads it
        // afresh.
        if (lastDownloadedBytes == 0L) {
            lastDownloadedBytes = getFile()?.length() ?: 0L
        }
    }

    /**
     * The size cancels out, so the threshold becomes 1000 divided by the speed; at 600 bytes/ms it
     * is about 1.667. Non-positive size or speed leaves it unchanged.
     */
    fun calibrateThreshold(speedInBytesPerMs: Int) {
        if (totalSize > 0 && speedInBytesPerMs > 0) {
            // size in mb
            val sizeInMB = totalSize / 1000_000f

            val expectedDownloadTimeInSeconds = sizeInMB / 1000.0f
            val currentDownloadTimeInSeconds = speedInBytesPerMs / 60000.0f
            val adjustedDownloadTime = currentDownloadTimeInSeconds * 0.0075f
            threshold =
                (expectedDownloadTimeInSeconds / adjustedDownloadTime) / (8 * sizeInMB)
        }
    }
}
