/*
 * Wraps optional raw HTML as one kind of companion resource.
 */
package com.chartboost.sdk.impl

internal data class HtmlResource(
    val html: String?
) : CompanionResource
