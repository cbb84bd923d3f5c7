// Stand-in for the renlarix ad SDK's telemetry event type (the SDK is not served): VideoStreamingEvent implements it.
package com.renlarix.sdk.telemetry

interface TelemetryActionType {
    val message: String
    val logExtraMessage: String
    val enabledBreadcrumbSending: Boolean
    val includeInLogsPrinting: Boolean
    val includeImplicitParamsInLogs: Boolean
    val category: String
}
