// Stand-in for the Unity Ads SDK's AdObject (the SDK is not served): HandleOpenUrl only names the type.
package com.unity3d.ads.core.data.model

class AdObject
