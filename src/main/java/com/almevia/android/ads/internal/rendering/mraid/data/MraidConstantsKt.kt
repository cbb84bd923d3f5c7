/*
 * Shared constants naming the bridge script file and URI scheme.
 */
package com.almevia.android.ads.internal.rendering.mraid.data

const val MRAID_JS = "mraid.js"
const val MRAID_SCHEME = "mraid"
