package com.almevia.msp.auction

/**
 * MES logging: users always logged, and the share of the others.
 */
data class LogConfig(
    val msp_id_whitelist: List<String>,
    val log_sample_rate: Double,
)
