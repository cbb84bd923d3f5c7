// Stand-in for the Moloco SDK's init failure (the SDK is not served): only named in the init interfaces.
package com.moloco.sdk.internal.services.init

class InitFailure
