// Stand-in for the Chartboost SDK's SDK configuration (the SDK is not served): SdkConfigurationHolder holds it.
package com.chartboost.sdk.impl

class SdkConfiguration
