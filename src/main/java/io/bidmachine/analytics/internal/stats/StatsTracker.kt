/*
 * Counts ad stats events by entry id and passes every event on to an optional sink set by attach.
 * recordEvent forwards the raw map first, then lets subclasses parse an ad type and a Stats entry;
 * if either parse gives null, nothing is counted. Under one lock it keeps the latest entry overall
 * and the latest entry for each ad type, each with its own count. The getters read through the
 * same lock, and reset empties both.
 */
package io.bidmachine.analytics.internal.stats

import android.content.Context
import io.bidmachine.analytics.internal.event.BattleSeasonDao
import io.bidmachine.analytics.internal.sink.StatsSink
import io.bidmachine.analytics.internal.base.AboutAppBindingBase
import java.util.UUID

internal abstract class StatsTracker : AboutAppBindingBase(), StatsSink {

    private var delegate: StatsSink? = null

    private var current: Stats? = null

    private val lock = Any()

    private val countsByType = mutableMapOf<AdType2, Stats>()

    @Throws(ClassNotFoundException::class)
    open fun attach(adType: AboutAppBindingBase.AdType) {
        delegate = adType.delegate
    }

    fun getCurrent(): Stats? = synchronized(lock) { current }

    fun getByType(type: AdType2): Stats? = synchronized(lock) { countsByType[type] }

    override fun reset(context: Context) {
        synchronized(lock) {
            countsByType.clear()
            current = null
        }
    }

    override fun recordEvent(map: Map<*, *>) {
        delegate?.recordEvent(map)

        val type = parseType(map) ?: return
        val stats = parseStats(map) ?: return

        // The count only grows when a stats entry with a new id arrives.
        synchronized(lock) {
            val current = this.current
            // The same id keeps the stored count and a new id adds one. For example, a stored
            // entry with id a and count 2 stays at 2 for another a and becomes 3 for b. The
            // incoming count is always replaced.
            this.current = if (current?.id == stats.id) stats.copy(count = current?.count ?: 0)
            else {
                stats.copy(count = (current?.count ?: 0) + 1)
            }

            val statsByType = countsByType[type]
            this.countsByType[type] =
                if (statsByType == null) {
                    // The first entry for a type starts at 1.
                    stats.copy(count = 1)
                } else {
                    if (stats.id == statsByType.id) stats.copy(count = statsByType.count)
                    else {
                        stats.copy(count = statsByType.count + 1)
                    }
                }
        }
    }

    override fun forward(event: BattleSeasonDao) {
        delegate?.forward(event)
    }

    abstract fun parseType(map: Map<*, *>): AdType2?

    abstract fun parseStats(map: Map<*, *>): Stats?

    enum class AdType2 {
        UNSPECIFIED,
        BANNER,
        INTERSTITIAL,
        REWARDED,
        NATIVE;
    }

    data class Stats(
        val id: String = UUID.randomUUID().toString(),
        val count: Int = 0,
        val durationSeconds: Float? = null,
        val placement: String? = null,
        val network: String? = null,
        val visible: Boolean = false
    ) {

        /**
         * This is computed when the object is built, so copy computes it again. For example, 1.5
         * seconds gives 1500.0.
         */
        val durationMillis: Float? = durationSeconds?.times(1000)

        // Uses the default object representation instead of the generated field dump.
        override fun toString(): String = super.toString()

    }
}
