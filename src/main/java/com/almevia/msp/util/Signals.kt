/*
 * Gathers device, app and SDK facts into the MES signal objects. getDeviceSignal reads system
 * services, the sticky battery broadcast, storage and the advertising id (AdIdRepo), and fills the
 * rest through the small Context helpers below it. getSDKSignal and getAppSignal read MSPManager's
 * state, so MSPManager must be set up first: getAppSignal takes no context and uses
 * MSPManager.appContext. getBuckets and getInferredCountry read the ext map of an auction
 * response.
 */
package com.almevia.msp.util

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager
import android.os.StatFs
import android.provider.Settings
import android.telephony.TelephonyManager
import com.almevia.mes.android.MesTracker
import com.almevia.mes.android.data.AppSignal
import com.almevia.mes.android.data.ConnectionType
import com.almevia.mes.android.data.DeviceSignal
import com.almevia.mes.android.data.SdkSignal
import com.almevia.mes.protos.SdkPlatform
import com.almevia.msp.MSPManager
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

// The device, app and SDK facts the MES events carry.

/**
 * The MES tracker of this host; none while the host is unset, so no event is sent then.
 */
fun String.getMesTracker(): MesTracker? = if (isBlank()) null else MesTracker.obtain(this)

/**
 * True on the first call after the app was installed, false on every later one.
 */
val Context.isAppFirstLaunch: Boolean
    get() {
        // Shares the "msp_user" preferences file with UserId, under its own key. apply() writes to
        // disk in the background but updates the in-memory values at once, so a second call in the
        // same process already returns false.
        val prefs = getSharedPreferences("msp_user", Context.MODE_PRIVATE)
        if (prefs.getBoolean("launched", false)) return false
        prefs.edit().putBoolean("launched", true).apply()
        return true
    }

/**
 * Org and app ids that are not numbers become 0 (for example "42" gives 42 and "abc" gives 0). The
 * uuid is a fresh random value on every call, so two signals built from the same state still
 * differ.
 */
fun getSDKSignal(context: Context): SdkSignal = SdkSignal(
    orgId = MSPManager.org.toIntOrNull() ?: 0,
    appId = MSPManager.app.toIntOrNull() ?: 0,
    mspId = MSPManager.mesMspUserId,
    sdkVersion = MSPManager.version,
    platform = SdkPlatform.SDK_PLATFORM_ANDROID,
    uuid = UUID.randomUUID().toString(),
)

/**
 * The version falls back to "" when the package lookup throws or has no versionName. Domain and
 * page are always empty.
 */
fun getAppSignal(): AppSignal {
    val context = MSPManager.appContext
    val version = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }
    return AppSignal(
        name = context.applicationInfo.loadLabel(context.packageManager).toString(),
        bundle = context.packageName,
        ver = version,
        domain = "",
        page = "",
        ppid = MSPManager.ppid,
    )
}

/**
 * Any system service that is missing gives a default here instead of failing: volume 0, carrier
 * "", thermal status "0" and connection type unknown.
 */
fun getDeviceSignal(context: Context): DeviceSignal {
    val metrics = context.resources.displayMetrics
    val audio = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    val volume = audio?.let {
        // Volume is a whole percent of the music stream's maximum, truncated by integer division.
        // For example 7 of 15 gives 700 / 15 = 46. coerceAtLeast(1) keeps a maximum of 0 from
        // dividing by zero.
        100 * it.getStreamVolume(AudioManager.STREAM_MUSIC) / it.getStreamMaxVolume(AudioManager.STREAM_MUSIC).coerceAtLeast(1)
    } ?: 0
    val power = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
    val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    // When there is no ActivityManager, the MemoryInfo keeps its default fields, so both memory
    // figures are 0.
    val memory = ActivityManager.MemoryInfo().also {
        (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.getMemoryInfo(it)
    }
    // The storage figures describe the volume that holds the app's internal files directory.
    val storage = StatFs(context.filesDir.path)
    val ifa = AdIdRepo.get(context)
    // lmt is true exactly when no advertising id was found. The battery level is truncated to an
    // int, so 89.9 becomes 89.
    return DeviceSignal(
        make = Build.MANUFACTURER,
        model = Build.MODEL,
        os = "Android",
        osv = Build.VERSION.RELEASE ?: "",
        kernelv = System.getProperty("os.version") ?: "",
        w = metrics.widthPixels,
        h = metrics.heightPixels,
        orientation = context.getOrientation(),
        volumeLevel = volume,
        brightness = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 0),
        batteryLevel = context.getBatteryLevel().toInt(),
        batteryStatus = context.getBatteryStatus(),
        thermalStatus = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) power?.currentThermalStatus ?: 0 else 0).toString(),
        totalMemoryBytes = memory.totalMem,
        availableMemoryBytes = memory.availMem,
        totalStorageBytes = storage.totalBytes,
        availableStorageBytes = storage.availableBytes,
        isLowPowerMode = context.getIsLowPowerMode() == "true",
        isLowDataMode = context.getIsLowDataMode() == "true",
        fontSize = context.getFontSize(),
        theme = if (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES) "dark" else "light",
        carrier = telephony?.networkOperatorName ?: "",
        mccmnc = telephony?.networkOperator ?: "",
        connectionType = context.getConnectionType(),
        country = telephony?.networkCountryIso?.takeIf { it.isNotEmpty() } ?: Locale.getDefault().country,
        timezone = getDeviceTimezone(),
        locale = Locale.getDefault().toLanguageTag(),
        ua = System.getProperty("http.agent") ?: "",
        ifa = ifa,
        ifv = "",
        lmt = ifa.isEmpty(),
    )
}

/**
 * Only landscape is told apart; every other orientation reports as "portrait".
 */
private fun Context.getOrientation(): String =
    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "landscape" else "portrait"

private fun Context.getConnectionType(): ConnectionType {
    val connectivity = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    // Before API 23, activeNetwork is not available, so the type is always unknown there. The null
    // check below also covers a missing service and no active network.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return ConnectionType.CONNECTION_TYPE_UNKNOWN
    val caps = connectivity?.getNetworkCapabilities(connectivity.activeNetwork) ?: return ConnectionType.CONNECTION_TYPE_UNKNOWN
    // The order of checks decides the answer for a network with several transports: Ethernet wins
    // over Wi-Fi, and Wi-Fi wins over cellular. Cellular gives no generation.
    return when {
        caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectionType.CONNECTION_TYPE_ETHERNET
        caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionType.CONNECTION_TYPE_WIFI
        caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionType.CONNECTION_TYPE_CELL_UNKNOWN
        else -> ConnectionType.CONNECTION_TYPE_UNKNOWN
    }
}

/**
 * Registering a null receiver only returns the last sticky ACTION_BATTERY_CHANGED broadcast;
 * nothing stays registered. Each caller fetches it again.
 */
private fun Context.batteryIntent(): Intent? = registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

/**
 * Battery charge in percent, 0 when unknown.
 */
fun Context.getBatteryLevel(): Float {
    val intent = batteryIntent() ?: return 0f
    val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
    val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
    // For example level 45 of scale 50 gives 90.0. A missing extra (-1) or a scale of 0 gives 0
    // instead of a division error.
    return if (level < 0 || scale <= 0) 0f else 100f * level / scale
}

fun Context.getBatteryStatus(): String =
    when (batteryIntent()?.getIntExtra(BatteryManager.EXTRA_STATUS, -1)) {
        BatteryManager.BATTERY_STATUS_CHARGING -> "charging"
        BatteryManager.BATTERY_STATUS_DISCHARGING -> "discharging"
        BatteryManager.BATTERY_STATUS_FULL -> "full"
        BatteryManager.BATTERY_STATUS_NOT_CHARGING -> "not_charging"
        else -> "unknown"
    }

/**
 * The user's font scale, as "1.0" for the default size.
 */
fun Context.getFontSize(): String = resources.configuration.fontScale.toString()

/**
 * The zone id of the default time zone, such as "Europe/Berlin".
 */
fun getDeviceTimezone(): String = TimeZone.getDefault().id

fun Context.getAvailableMemory(): Long {
    val memory = ActivityManager.MemoryInfo()
    (getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.getMemoryInfo(memory)
    // Returns 0 when there is no ActivityManager, because the MemoryInfo is then never filled.
    return memory.availMem
}

/**
 * Returned as "true" or "false"; getDeviceSignal compares it with "true".
 */
fun Context.getIsLowPowerMode(): String =
    ((getSystemService(Context.POWER_SERVICE) as? PowerManager)?.isPowerSaveMode ?: false).toString()

/**
 * Before API 24 this is always "false". It is "true" only when Data Saver blocks this app's
 * background data; an app on the exempt list counts as "false".
 */
fun Context.getIsLowDataMode(): String =
    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
        (getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.restrictBackgroundStatus ==
        ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED).toString()

/**
 * The experiment buckets the auction server put in its response's ext.
 */
fun getBuckets(ext: Map<String, Any?>?): List<String> =
    (ext?.get("buckets") as? List<*>)?.map { it.toString() } ?: emptyList()

/**
 * The country the auction server inferred for the user, from its response's ext.
 */
fun getInferredCountry(ext: Map<String, Any?>?): String? = ext?.get("inferred_country") as? String
