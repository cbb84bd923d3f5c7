/*
 * Holds an image URL and a display time as an Addon.
 */
package com.almevia.android.ads.internal.domain

import java.lang.ref.WeakReference
import java.util.LinkedList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal object DedupeRecorder {
    private val records = LinkedList<WeakReference<AdSession>>()

    @Synchronized
    private fun addRecord(record: WeakReference<AdSession>) {
        records.addFirst(record)
    }

    @Synchronized
    private fun findRecord(adSession: AdSession): WeakReference<AdSession>? {
        return records.firstOrNull {
            it.get() == adSession
        }
    }

    @Synchronized
    private fun removeRecord(record: WeakReference<AdSession>) {
        records.remove(record)
    }

    @Synchronized
    fun getRecords(adUnitId: String, n: Int = 3): List<AdRecord> {
        // Drops entries whose session has already been garbage collected.
        records.removeAll { it.get() == null }
        // The sort is stable, so sessions for adUnitId come first, newest first, then the others;
        // with n=3 and one match, that match leads, followed by the two newest others.
        return records.mapNotNull { it.get() }
            .map { AdRecord(it.adUnitId, it.ad.adId, it.ad.adSetId) }
            .sortedBy { if (it.adUnitId == adUnitId) 0 else 1 }
            .take(n)
    }

    fun getRecordsToString(adUnitId: String, n: Int = 3): String {
        // Records are separated by ';' and fields by ','.
        return getRecords(adUnitId, n).joinToString(";") {
            it.adUnitId + "," + it.adId + "," + it.adSetId
        }
    }

    fun onAdFilled(adSession: AdSession) {
        if (findRecord(adSession) == null) {
            addRecord(WeakReference(adSession))
        }
    }

    fun onAdImpression(adSession: AdSession) {
        findRecord(adSession)?.let {
            // Drop the record 3 seconds after the impression
            CoroutineScope(Dispatchers.Main).launch {
                delay(3000)
                removeRecord(it)
            }
        }
    }
}
