// Stand-in for the Moloco SDK's OpenRTB bid response (the SDK is not served): only named in OrtbClient.
package com.moloco.sdk.internal.ortb.model

class OrtbBidResponse
