/*
 * Sealed choice between an inline ad and a wrapper ad, each carrying an optional id.
 */
package com.chartboost.sdk.impl

internal sealed class AdSource {
    data class InLineAd(
        val id: String?,
        val inLine: InLineResponse,
    ) : AdSource()

    data class WrapperAd(
        val id: String?,
        val wrapper: WrapperResponse,
    ) : AdSource()
}
