package com.minovex.adsdk.uid2plugin

import android.content.Context
import android.content.SharedPreferences

/**
 * The ad SDK's UID2 plugin as app/uid2/Uid2Manager calls it. UID2.kt, which drives the UID2 SDK,
 * waits in src/pending (it calls that SDK's obfuscated members); without the UID2 service no token
 * is issued, so this keeps the user's e-mail at once (UID2.generateIdentity keeps it once its request
 * succeeds) and stores no token.
 */
object MinovexAdPlugin {

    private var preferences: SharedPreferences? = null

    @JvmStatic
    fun init(context: Context) {
        preferences = context.getSharedPreferences("minovex_adconfig", 0)
    }

    /** Like UID2.generateIdentity: needs init first; an e-mail already kept is not asked for again. */
    @JvmStatic
    fun registerUid2(context: Context?, email: String?) {
        val prefs = preferences ?: throw IllegalStateException("init first")
        if (email == null || email == prefs.getString("user_email", "")) {
            return
        }
        prefs.edit().putString("user_email", email).apply()
    }
}
