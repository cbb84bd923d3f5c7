/*
 * Carries initialization error details and turns them into string parameters for an event report.
 */
package com.chartboost.sdk.impl

internal data class InitializationEventPayload(
    val auctionId: String? = null,
    val errorString: String? = null,
    val errorCode: String? = null,
    val errorConstant: String? = null,
    val errorCauseDescription: String? = null
) : BasePayload() {
    /**
     * A null code or constant becomes an empty string, and ErrorFormatter merges the error string
     * with its cause description.
     */
    override fun toParams(): Map<String, String> = mapOf(
        EventParam.of("CB_ERROR", ErrorFormatter.format(errorString, errorCauseDescription)),
        EventParam.of("CB_ERROR_CODE", errorCode ?: ""),
        EventParam.of("CB_ERROR_CONSTANT", errorConstant ?: "")
    )
}
