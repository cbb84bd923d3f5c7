package com.almevia.android.ads.internal.rendering.mraid.data

/**
 * Helper to get the action string from a command.
 */
val MraidCommand.action: String
    get() = when (this) {
        is MraidCommand.Open -> "open"
        is MraidCommand.Close -> "close"
        is MraidCommand.Unload -> "unload"
        is MraidCommand.Expand -> "expand"
        is MraidCommand.Resize -> "resize"
        is MraidCommand.PlayVideo -> "playVideo"
        is MraidCommand.StorePicture -> "storePicture"
        is MraidCommand.CreateCalendarEvent -> "createCalendarEvent"
        is MraidCommand.Unknown -> action
    }

/**
 * Checks if the command requires a user gesture to be executed.
 */
val MraidCommand.requiresGesture: Boolean
    get() = when (this) {
        is MraidCommand.Open -> true
        is MraidCommand.Expand -> true
        is MraidCommand.Resize -> true
        is MraidCommand.PlayVideo -> true
        is MraidCommand.StorePicture -> true
        is MraidCommand.CreateCalendarEvent -> true
        else -> false
    }

/**
 * Converts an MraidMessage to an MraidCommand.
 */
fun MraidMessage.toCommand(): MraidCommand = when (action) {
    "open" -> MraidCommand.Open(params?.get("url") as? String)
    "close" -> MraidCommand.Close
    "unload" -> MraidCommand.Unload
    "expand" -> MraidCommand.Expand(params?.get("url") as? String)
    "resize" -> MraidCommand.Resize
    "playVideo" -> MraidCommand.PlayVideo(params?.get("uri") as? String)
    "storePicture" -> MraidCommand.StorePicture(params?.get("uri") as? String)
    "createCalendarEvent" -> MraidCommand.CreateCalendarEvent(params)
    else -> MraidCommand.Unknown(action, params)
}
