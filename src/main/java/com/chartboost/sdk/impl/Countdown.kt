/*
 * Holds a countdown's duration and delay, read from JSON.
 */
package com.chartboost.sdk.impl

import org.json.JSONObject

data class Countdown(
    val duration: Long,
    val delay: Long
) {
    companion object {
        /**
         * Missing keys give a duration of 30 and a delay of 0.
         */
        fun fromJson(jsonObject: JSONObject): Countdown {
            return Countdown(
                jsonObject.optLong("duration", 30L),
                jsonObject.optLong("delay"),
            )
        }
    }
}
