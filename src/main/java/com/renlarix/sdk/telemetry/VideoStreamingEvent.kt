/*
 * Telemetry action whose category is fixed to video_streaming, while every other field is supplied
 * by the caller.
 */
package com.renlarix.sdk.telemetry

data class VideoStreamingEvent(
    override val message: String,
    override val logExtraMessage: String,
    override val enabledBreadcrumbSending: Boolean,
    override val includeInLogsPrinting: Boolean,
    override val includeImplicitParamsInLogs: Boolean,
) : TelemetryActionType {
    override val category: String = "video_streaming"
}
