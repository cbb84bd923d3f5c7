// Stand-in for DivKit's expression resolver (a DivKit renderer is not rebuilt here, and the real library ships its own
// DivValidator): expressions are evaluated against it.
package com.yandex.div.json.expressions

interface ExpressionResolver
