// Stand-in for the renlarix ad SDK's mute-state source (the SDK is not served): AdMutedState defaults to APP_USER.
package com.renlarix.sdk.state.mute

enum class AdMutedStateSource {
    APP_USER
}
