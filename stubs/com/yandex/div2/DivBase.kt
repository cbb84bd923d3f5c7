// Stand-in for DivKit's common div properties (see ExpressionResolver): the ones DivValidator reads.
package com.yandex.div2

import com.yandex.div.json.expressions.Expression

interface DivBase {
    val columnSpan: Expression<Long>?
    val rowSpan: Expression<Long>?
    val width: DivSize
    val height: DivSize
}
