/*
 * Mutable integer rectangle of position and size; every field defaults to zero.
 */
package com.chartboost.sdk.impl

data class IntRectangle(
    var x: Int = 0,
    var y: Int = 0,
    var width: Int = 0,
    var height: Int = 0
)
