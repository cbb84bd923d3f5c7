// Stand-in for the Chartboost SDK's companion resource type (the SDK is not served): HtmlResource is one.
package com.chartboost.sdk.impl

interface CompanionResource
