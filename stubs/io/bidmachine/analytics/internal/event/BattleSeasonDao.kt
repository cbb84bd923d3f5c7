// Stand-in for the BidMachine analytics event type (the SDK is not served): StatsSink.forward hands it on.
package io.bidmachine.analytics.internal.event

class BattleSeasonDao
