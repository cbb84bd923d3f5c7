package com.almevia.msp.util

import android.content.Context

/**
 * The advertising id, read through Play services' AdvertisingIdClient when the app ships it;
 * empty otherwise or when the user limited ad tracking. Call off the main thread.
 */
object AdIdRepo {
    fun get(context: Context): String = try {
        // Looked up by reflection, so the SDK builds and runs without Play services. Any failure
        // gives an empty id.
        val info = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient")
            .getMethod("getAdvertisingIdInfo", Context::class.java)
            .invoke(null, context)
        val limited = info.javaClass.getMethod("isLimitAdTrackingEnabled").invoke(info) as Boolean
        // A null id also gives an empty id.
        if (limited) "" else info.javaClass.getMethod("getId").invoke(info) as? String ?: ""
    } catch (e: Throwable) {
        ""
    }
}
