// Stand-in for the Chartboost SDK's configuration holder base (the SDK is not served).
package com.chartboost.sdk.impl

import java.util.concurrent.atomic.AtomicReference

internal open class BaseConfigurationHolder(protected val configuration: AtomicReference<SdkConfiguration>)
