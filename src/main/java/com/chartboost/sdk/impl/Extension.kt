/*
 * Plain data holder for an extension's type, content and untyped children.
 */
package com.chartboost.sdk.impl

data class Extension(
    val type: String?,
    val content: String?,
    val children: List<Any>
)
