// Stand-in for DivKit's size of a div (see ExpressionResolver).
package com.yandex.div2

sealed class DivSize {
    object MatchParent : DivSize()
    object WrapContent : DivSize()
}
