// Stand-in for the Moloco SDK's error type (the SDK is not served): only named in result types.
package com.moloco.sdk.internal

class SdkError
