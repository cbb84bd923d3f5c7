/*
 * Declares the lifecycle callbacks an activity forwards to its delegate, each defaulting to doing
 * nothing.
 */
package com.almevia.android.ads.internal.rendering.fullscreen

import android.os.Bundle

interface ActivityDelegate {
    fun onCreate(savedInstanceState: Bundle?) {}
    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onDestroy() {}
}
