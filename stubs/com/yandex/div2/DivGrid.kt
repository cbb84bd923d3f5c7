// Stand-in for DivKit's grid (see ExpressionResolver): a column count and the items laid out in it.
package com.yandex.div2

import com.yandex.div.json.expressions.Expression

class DivGrid(
    val columnCount: Expression<Long>,
    val items: List<Div>,
    override val width: DivSize,
    override val height: DivSize,
    override val columnSpan: Expression<Long>? = null,
    override val rowSpan: Expression<Long>? = null,
) : DivBase
