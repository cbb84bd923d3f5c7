package com.almevia.mes.android.data

/**
 *
 * name - user app name
 * bundle - user app bundle
 * ver - user app version
 * domain - custom screen domain
 * page - custom screen page data
 * ppid - custom partner alias
 */
data class AppSignal(
    val name: String,
    val bundle: String,
    val ver: String,
    val domain: String,
    val page: String,
    val ppid: String,
)
