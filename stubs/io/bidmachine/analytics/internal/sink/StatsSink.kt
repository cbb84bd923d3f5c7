// Stand-in for the BidMachine analytics stats sink (the SDK is not served): StatsTracker is one and forwards to one.
package io.bidmachine.analytics.internal.sink

import android.content.Context
import io.bidmachine.analytics.internal.event.BattleSeasonDao

internal interface StatsSink {
    fun reset(context: Context)
    fun recordEvent(map: Map<*, *>)
    fun forward(event: BattleSeasonDao)
}
