// Stand-in for the Moloco SDK's media stream listener (the SDK is not served): only named in MediaDownloader.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

interface MediaStreamListener
