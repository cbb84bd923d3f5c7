// Stand-in for the Chartboost SDK's rendering container (the SDK is not served): the size and density that
// MediaFileSelector and CompanionAdSelector match media against.
package com.chartboost.sdk.impl

data class RenderingContainer(val width: Double, val height: Double, val scale: Double)
