// Stand-in for DivKit's number helper (see ExpressionResolver): a Long narrowed to Int, held at the Int bounds.
package com.yandex.div.core.view2

internal fun Long.toIntSafely(): Int = coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()
