/*
 * Carries a message and integer code alongside three nullable sections; each section can be null,
 * so callers must check before use.
 */
package com.almevia.msp.auction

data class AdConfigResponse(val message: String,
														val code: Int,
	val ad_config_settings: AdConfigSettings?,
														val log_config: LogConfig?,
														val event_sampling_rate: EventSamplingRate?)
