/*
 * Holds optional listeners for ad lifecycle events that the command handler invokes; clear sets
 * all five to null, so later invocations do nothing.
 */
package com.almevia.android.ads.internal.rendering.mraid

internal class MraidCallback {
  var onOpen: ((String?) -> Unit)? = null
  var onClose: (() -> Unit)? = null
  var onUnload: (() -> Unit)? = null
  var onReady: (() -> Unit)? = null
  var onFatalError: ((String?) -> Unit)? = null

  internal fun clear() {
    onOpen = null
    onClose = null
    onUnload = null
    onFatalError = null
    onReady = null
  }
}
