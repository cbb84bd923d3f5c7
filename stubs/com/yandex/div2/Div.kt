// Stand-in for DivKit's div (see ExpressionResolver): one element of a layout and its properties.
package com.yandex.div2

abstract class Div {
    abstract fun value(): DivBase

    class Grid(val value: DivGrid) : Div() {
        override fun value(): DivBase = value
    }
}
