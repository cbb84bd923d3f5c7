// Stand-in for the BidMachine rendering SDK's dispatchers (the SDK is not served): ViewAnimationManager launches its work on
// one and touches views on the other.
package io.bidmachine.rendering.internal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

open class CoroutineDispatchers {
    open fun launchDispatcher(): CoroutineDispatcher = Dispatchers.Default
    open fun viewDispatcher(): CoroutineDispatcher = Dispatchers.Main
}
