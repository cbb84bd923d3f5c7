/*
 * Immutable mute flag with its source, defaulting to unmuted from APP_USER.
 */
package com.renlarix.sdk.state.mute

internal data class AdMutedState(
    val muted: Boolean = false,
    val source: AdMutedStateSource = AdMutedStateSource.APP_USER
)
