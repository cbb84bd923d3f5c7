// Stand-in for DivKit's div visitor (see ExpressionResolver): visit dispatches a grid to its own overload and any other
// div to defaultVisit.
package com.yandex.div.internal.core

import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.Div

abstract class DivVisitor<T> {
    protected abstract fun defaultVisit(data: Div, resolver: ExpressionResolver): T

    protected open fun visit(data: Div.Grid, resolver: ExpressionResolver): T = defaultVisit(data, resolver)

    fun visit(div: Div, resolver: ExpressionResolver): T = when (div) {
        is Div.Grid -> visit(div, resolver)
        else -> defaultVisit(div, resolver)
    }
}
