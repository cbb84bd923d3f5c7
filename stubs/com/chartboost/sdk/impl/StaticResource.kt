// Stand-in for the Chartboost SDK's static companion resource (the SDK is not served): type is its creative MIME type.
package com.chartboost.sdk.impl

data class StaticResource(val type: String?) : CompanionResource
