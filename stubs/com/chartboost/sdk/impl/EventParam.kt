// Stand-in for the Chartboost SDK's event param helper (the SDK is not served): one key and its value.
package com.chartboost.sdk.impl

internal object EventParam {
    fun of(key: String, value: String): Pair<String, String> = key to value
}
