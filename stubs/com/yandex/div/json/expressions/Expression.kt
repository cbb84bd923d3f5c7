// Stand-in for DivKit's expression (see ExpressionResolver): a constant evaluates to its value.
package com.yandex.div.json.expressions

abstract class Expression<T : Any> {
    abstract fun evaluate(resolver: ExpressionResolver): T

    class ConstantExpression<T : Any>(private val value: T) : Expression<T>() {
        override fun evaluate(resolver: ExpressionResolver): T = value
    }
}
