// Stand-in for the renlarix ad SDK's mute-state observer (the SDK is not served): AdMuteStateManager notifies it.
package com.renlarix.sdk.state.mute

internal fun interface AdMuteStateObserver {
    fun onMuteStateChanged(state: AdMutedState)
}
