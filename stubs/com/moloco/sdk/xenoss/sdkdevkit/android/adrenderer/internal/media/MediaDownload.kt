// Stand-in for the Moloco SDK's media download (the SDK is not served): MediaDownloader answers with its Outcome.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

class MediaDownload {
    class Outcome
}
