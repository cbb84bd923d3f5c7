package com.almevia.msp.debug

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.almevia.msp.auction.AdConfigManager

/**
 * MSP's mediation debugger screen (MSPManager.showMediationDebugger): lists the placements of the
 * MSP ad config.
 */
class DebugActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            // Shows one placement id per line; an empty config shows a blank screen.
            text = AdConfigManager.getPlacementIds().joinToString("\n")
        })
    }
}
