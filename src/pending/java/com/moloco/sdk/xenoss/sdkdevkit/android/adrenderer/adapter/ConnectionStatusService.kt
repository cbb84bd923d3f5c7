/*
 * Exposes one process-wide connection status service, created on first call from the application
 * context and the dispatcher provider's scope, so every caller shares it.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.adapter

import com.moloco.sdk.internal.scheduling.DispatcherProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.core.AppContextProvider

fun getConnectionStatusService(): ConnectionStatusService = instance

private val instance: ConnectionStatusServiceImpl by lazy {
    ConnectionStatusServiceImpl(
        context = AppContextProvider.get(),
        scope = DispatcherProvider.getScope(),
    )
}
