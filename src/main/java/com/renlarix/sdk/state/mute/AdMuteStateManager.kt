/*
 * Holds the current mute state and notifies every registered observer, in registration order,
 * after each update.
 */
package com.renlarix.sdk.state.mute

internal class AdMuteStateManager {

    /**
     * Notifies even when transform returns an equal state.
     */
    fun update(transform: (AdMutedState) -> AdMutedState) {
        _state = transform(_state)
        observers.forEach { it.onMuteStateChanged(_state) }
    }



    private var _state = AdMutedState()
    val state get() = _state

    private val observers: MutableList<AdMuteStateObserver> = mutableListOf()

    fun addObserver(observer: AdMuteStateObserver) = observers.add(observer)

    fun removeObserver(observer: AdMuteStateObserver) = observers.remove(observer)

}
