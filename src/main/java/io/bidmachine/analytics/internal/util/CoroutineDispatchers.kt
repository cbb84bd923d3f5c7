/*
 * Provides main, IO and default coroutine dispatchers, each built by its own factory only when
 * first read, plus one shared companion instance whose factories return the standard kotlinx
 * Dispatchers.
 */
package io.bidmachine.analytics.internal.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class CoroutineDispatchers(
    private val mainDispatcherFactory: () -> CoroutineDispatcher,
    private val ioDispatcherFactory: () -> CoroutineDispatcher,
    private val defaultDispatcherFactory: () -> CoroutineDispatcher,
) {

    /**
     * Each factory runs once, on first access, and later reads return the cached dispatcher; the
     * default lazy mode synchronizes that first call across threads.
     */
    val mainDispatcher: CoroutineDispatcher by lazy { mainDispatcherFactory() }
    val ioDispatcher: CoroutineDispatcher by lazy { ioDispatcherFactory() }
    val defaultDispatcher: CoroutineDispatcher by lazy { defaultDispatcherFactory() }

    companion object {
        private val defaultInstance = CoroutineDispatchers(
            mainDispatcherFactory = { Dispatchers.Main },
            ioDispatcherFactory = { Dispatchers.IO },
            defaultDispatcherFactory = { Dispatchers.Default },
        )

        fun getInstance(): CoroutineDispatchers {
            return defaultInstance
        }
    }
}
