// Stand-in for the Moloco SDK's mediation info (the SDK is not served): only named in the init interfaces.
package com.moloco.sdk.publisher

class MediationInfo
