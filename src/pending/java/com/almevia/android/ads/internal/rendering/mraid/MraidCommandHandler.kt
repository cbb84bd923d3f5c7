/*
 * Routes parsed ad commands coming from web content. Commands that need a user gesture are refused
 * with an error event unless hasGesture returns true. Open, close and unload reach the host
 * through MraidCallback, and every other command only gets an error event back through the bridge.
 * Those callbacks run on the main thread, either directly when already there or posted through
 * mainHandler.
 */
package com.almevia.android.ads.internal.rendering.mraid

import android.os.Looper
import com.almevia.android.ads.internal.rendering.mraid.data.MraidCommand
import com.almevia.android.ads.internal.rendering.mraid.data.action
import com.almevia.android.ads.internal.rendering.mraid.data.requiresGesture
import com.almevia.android.ads.internal.util.mainHandler

@OptIn(InternalMraidApi::class)
internal class MraidCommandHandler(
  private val bridge: MraidNativeToJsBridge,
  private val callback: MraidCallback,
  private val hasGesture: () -> Boolean,
) {
  fun handleMraidCommand(command: MraidCommand) {
    // Some actions require a user gesture.
    if (command.requiresGesture && hasGesture().not()) {
      bridge.fireErrorEvent(
        "Action requires user gesture",
        command.action
      )
      return
    }

    when (command) {
      is MraidCommand.Open -> open(command.url)
      is MraidCommand.Close -> close()
      is MraidCommand.Unload -> unload()
      is MraidCommand.Expand -> expand(command.url)
      is MraidCommand.Resize -> resize()
      is MraidCommand.PlayVideo -> playVideo(command.uri)
      is MraidCommand.StorePicture -> storePicture(command.uri)
      is MraidCommand.CreateCalendarEvent -> createCalendarEvent(command.params)
      is MraidCommand.Unknown -> handleUnknownCommand(command)
    }
  }

  private fun open(url: String?) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      // The posted lambda reads the listener when it runs, so if clear is called before then,
      // nothing fires.
      callback.onOpen?.invoke(url)
    } else {
      mainHandler.post {
        callback.onOpen?.invoke(url)
      }
    }
  }

  private fun close() {
    // The state is set to hidden on the calling thread before the host is told to close.
    bridge.setState("hidden")
    if (Looper.myLooper() == Looper.getMainLooper()) {
      callback.onClose?.invoke()
    } else {
      mainHandler.post {
        callback.onClose?.invoke()
      }
    }
  }

  private fun unload() {
    // Same state change as close, but it is routed to onUnload.
    bridge.setState("hidden")
    if (Looper.myLooper() == Looper.getMainLooper()) {
      callback.onUnload?.invoke()
    } else {
      mainHandler.post {
        callback.onUnload?.invoke()
      }
    }
  }

  private fun expand(url: String?) {
    // The url is ignored and the command is reported back as unsupported.
    bridge.fireErrorEvent("expand is not supported", "expand")
  }

  private fun resize() {
    bridge.fireErrorEvent("resize is not supported", "resize")
  }

  private fun playVideo(uri: String?) {
    bridge.fireErrorEvent("playVideo is not supported", "playVideo")
  }

  private fun storePicture(uri: String?) {
    bridge.fireErrorEvent("storePicture is not supported", "storePicture")
  }

  private fun createCalendarEvent(parameters: Map<String, Any>) {
    bridge.fireErrorEvent("createCalendarEvent is not supported", "createCalendarEvent")
  }

  private fun handleUnknownCommand(command: MraidCommand.Unknown) {
    // The error is reported under the command's own action name.
    bridge.fireErrorEvent("Unsupported MRAID command", command.action)
  }
}
