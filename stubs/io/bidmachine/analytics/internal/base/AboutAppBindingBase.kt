// Stand-in for the BidMachine analytics binding base (the SDK is not served): StatsTracker extends it and
// attaches to the sink that an AdType carries.
package io.bidmachine.analytics.internal.base

import io.bidmachine.analytics.internal.sink.StatsSink

internal abstract class AboutAppBindingBase {
    class AdType internal constructor(internal val delegate: StatsSink?)
}
