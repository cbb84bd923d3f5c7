/*
 * Serves connection info from one shared polling flow, so concurrent callers reuse one poll
 * instead of each querying the provider.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.adapter

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.plus

class ConnectionStatusServiceImpl(
    context: Context,
    scope: CoroutineScope,
) : ConnectionStatusService {
    // Polls the current connection info every 3 seconds while there are subscribers.
    val connectionInfoFlow: Flow<ConnectionInfo?> =
        flow {
            while (true) {
                emit(ConnectionInfoProvider.getConnectionInfo(context))
                delay(3000)
            }
        }.shareIn(scope + Dispatchers.IO, SharingStarted.WhileSubscribed())

    /**
     * With no replay, this waits for the next emission, which comes at once when polling was idle.
     */
    override suspend fun currentConnectionInfo(): ConnectionInfo? =
        connectionInfoFlow.first()

    /**
     * Suspends through polls until the info is non-null; the cast only narrows the nullable type.
     */
    override suspend fun awaitConnection(): ConnectionInfo =
        connectionInfoFlow.first { it != null } as ConnectionInfo
}
