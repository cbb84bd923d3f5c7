/*
 * Checks a Div tree for grids whose layout cannot be built, while every other div passes. A grid
 * is checked by placing its items one by one into simulated columns.
 */
package com.yandex.div.core.view2

import com.yandex.div.internal.core.DivVisitor
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.Div
import com.yandex.div2.DivSize

internal open class DivValidator : DivVisitor<Boolean>() {

    fun validate(div: Div, resolver: ExpressionResolver): Boolean = visit(div, resolver)

    override fun defaultVisit(data: Div, resolver: ExpressionResolver): Boolean {
        return true
    }

    override fun visit(data: Div.Grid, resolver: ExpressionResolver): Boolean {
        val columnCount = data.value.columnCount.evaluate(resolver).toIntSafely()
        // Each slot counts the rows its column stays filled by items already placed.
        val columns = IntArray(columnCount)
        var widthCount = 0
        var heightCount = 0

        for (item in data.value.items) {
            // Each item goes to the leftmost least-filled column, and all columns drop by that
            // amount, as if those rows were done.
            val columnShift = columns.minOrNull() ?: 0
            val minIndex = columns.indexOf(columnShift)
            columns.forEachIndexed { i, columnState ->
                columns[i] = (columnState - columnShift).coerceAtLeast(0)
            }

            val itemWidth = item.value().columnSpan?.evaluate(resolver)?.toIntSafely() ?: 1

            val itemHeight = item.value().rowSpan?.evaluate(resolver)?.toIntSafely() ?: 1

            val maxIndex = minIndex + itemWidth
            // With 3 columns, a span-2 item fills columns 0 and 1, so a second span-2 item starts
            // at 2, reaches 4 and fails.
            if (maxIndex > columnCount) {
                return false
            }

            for (i in minIndex until maxIndex) {
                if (columns[i] > 0) {
                    return false
                }
                columns[i] = itemHeight
            }

            if (item.value().width is DivSize.MatchParent) {
                widthCount++
            }
            if (item.value().height is DivSize.MatchParent) {
                heightCount++
            }
        }

        if (data.value.width is DivSize.WrapContent && widthCount == data.value.items.size) {
            return false
        }
        if (data.value.height is DivSize.WrapContent && heightCount == data.value.items.size) {
            return false
        }

        // Any column shorter than the tallest means the last row ends unevenly, which fails.
        return !columns.any { it < columns.max() ?: 0 }
    }
}
