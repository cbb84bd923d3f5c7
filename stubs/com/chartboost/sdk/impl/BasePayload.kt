// Stand-in for the Chartboost SDK's event payload base (the SDK is not served): a payload turns into event params.
package com.chartboost.sdk.impl

internal abstract class BasePayload {
    abstract fun toParams(): Map<String, String>
}
