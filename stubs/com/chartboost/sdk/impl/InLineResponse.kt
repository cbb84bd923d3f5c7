// Stand-in for the Chartboost SDK's parsed VAST InLine element (the SDK is not served): AdSource.InLineAd holds it.
package com.chartboost.sdk.impl

class InLineResponse
