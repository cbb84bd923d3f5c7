/*
 * Holds the SDK configuration in a shared atomic reference through the base holder.
 */
package com.chartboost.sdk.impl

import java.util.concurrent.atomic.AtomicReference

internal class SdkConfigurationHolder(
    sdkConfiguration: AtomicReference<SdkConfiguration>
) : BaseConfigurationHolder(sdkConfiguration)
