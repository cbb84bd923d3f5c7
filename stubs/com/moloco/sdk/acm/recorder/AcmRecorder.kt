// Stand-in for the Moloco SDK's metrics recorder (the SDK is not served): only named in InitRequester.
package com.moloco.sdk.acm.recorder

interface AcmRecorder
