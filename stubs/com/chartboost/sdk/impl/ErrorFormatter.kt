// Stand-in for the Chartboost SDK's error formatter (the SDK is not served): an error and its cause in one string.
package com.chartboost.sdk.impl

internal object ErrorFormatter {
    fun format(error: String?, cause: String?): String =
        listOfNotNull(error, cause).filter { it.isNotEmpty() }.joinToString(": ")
}
