package com.almevia.android.ads.internal.rendering.mraid.data

/**
 * Represents a command that can be sent to the MRAID bridge.
 * Using a sealed class ensures all possible commands are handled in a 'when' statement.
 */
sealed class MraidCommand {
    /**
     * The url is null when the parameter is absent or not a string.
     */
    data class Open(val url: String?) : MraidCommand()
    object Close : MraidCommand()
    object Unload : MraidCommand()
    data class Expand(val url: String?) : MraidCommand()
    object Resize : MraidCommand()
    data class PlayVideo(val uri: String?) : MraidCommand()
    data class StorePicture(val uri: String?) : MraidCommand()
    data class CreateCalendarEvent(val params: Map<String, Any?>?) : MraidCommand()
    /**
     * Keeps the raw action string, so the action property returns it unchanged for unrecognized
     * commands.
     */
    data class Unknown(val action: String, val params: Map<String, Any?>?) : MraidCommand()
}
