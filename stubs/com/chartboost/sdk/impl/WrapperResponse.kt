// Stand-in for the Chartboost SDK's parsed VAST Wrapper element (the SDK is not served): AdSource.WrapperAd holds it.
package com.chartboost.sdk.impl

class WrapperResponse
