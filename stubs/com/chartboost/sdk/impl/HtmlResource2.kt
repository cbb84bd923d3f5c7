// Stand-in for the Chartboost SDK's second HTML companion resource (the SDK is not served).
package com.chartboost.sdk.impl

data class HtmlResource2(val html: String?) : CompanionResource
