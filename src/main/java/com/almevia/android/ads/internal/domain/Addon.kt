package com.almevia.android.ads.internal.domain

/**
 * An extra card shown beside an ad's creative; DisplayCardAddon is the one kind rendered.
 */
abstract class Addon
