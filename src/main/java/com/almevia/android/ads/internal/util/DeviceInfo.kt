package com.almevia.android.ads.internal.util

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.net.ConnectivityManager
import android.net.ConnectivityManager.TYPE_ETHERNET
import android.net.ConnectivityManager.TYPE_MOBILE
import android.net.ConnectivityManager.TYPE_MOBILE_DUN
import android.net.ConnectivityManager.TYPE_MOBILE_HIPRI
import android.net.ConnectivityManager.TYPE_MOBILE_MMS
import android.net.ConnectivityManager.TYPE_MOBILE_SUPL
import android.net.ConnectivityManager.TYPE_WIFI
import android.net.ConnectivityManager.TYPE_WIMAX
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT
import android.telephony.TelephonyManager.NETWORK_TYPE_CDMA
import android.telephony.TelephonyManager.NETWORK_TYPE_EDGE
import android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B
import android.telephony.TelephonyManager.NETWORK_TYPE_GPRS
import android.telephony.TelephonyManager.NETWORK_TYPE_GSM
import android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA
import android.telephony.TelephonyManager.NETWORK_TYPE_HSPA
import android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP
import android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA
import android.telephony.TelephonyManager.NETWORK_TYPE_IDEN
import android.telephony.TelephonyManager.NETWORK_TYPE_IWLAN
import android.telephony.TelephonyManager.NETWORK_TYPE_LTE
import android.telephony.TelephonyManager.NETWORK_TYPE_NR
import android.telephony.TelephonyManager.NETWORK_TYPE_TD_SCDMA
import android.telephony.TelephonyManager.NETWORK_TYPE_UMTS
import java.io.IOException
import java.util.Locale
import java.util.UUID

/**
 * Collects device, network and app details. Build fields are read at construction; the lazy values
 * are computed on first access and then cached for the life of this instance.
 */
class DeviceInfo(
        val context: Context
) {
    val osName = "android"
    val osVersion = Build.VERSION.RELEASE
    val brand = Build.BRAND
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL

    /**
     * One lookup feeds both advertisingId and limitAdTrackingEnabled, so the first read of either
     * does the work and the other reuses it.
     */
    private val advertisingInfo by lazy {
        getAdvertisingInfo(context)
    }
    val advertisingId
        get() = advertisingInfo.first
    val limitAdTrackingEnabled
        get() = advertisingInfo.second

    val connectionType by lazy {
        getConnectionType(context)
    }
    val carrier by lazy {
        getCarrier(context)
    }
    val country by lazy {
        getCountry(context)
    }
    val language by lazy {
        getLanguage()
    }
    val appVersion by lazy {
        getAppVersionName(context)
    }

    companion object {
        /**
         * Returns the language of the device.
         */
        private fun getLanguage(): String = Locale.getDefault().language

        /**
         * Returns the name of the app version
         */
        fun getAppVersionName(context: Context): String? {
            return try {
                // Flag 0 asks for no extra package data; any failure, such as the package not
                // being found, gives null.
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Location lookup is not performed; always returns null.
         */
        @SuppressLint("MissingPermission")
        fun getMostRecentLocation(context: Context): Location? {
            return null
        }

        /**
         * Generates a random UUID, to be used as request ids or impression ids.
         */
        fun generateUUID(): String = UUID.randomUUID().toString()

        /**
         * Returns a pair of the device's advertising identifier and a boolean value indicating
         * the user's preference for limited ad tracking. The first string is the advertisingID
         * and the second is the limit ad tracking flag. If retrieval of the advertising ID fails
         * for any reason, this method will return a pair with a null id.
         *
         * @return a pair containing the advertising id and limit ad tracking preference.
         */
        private fun getAdvertisingInfo(context: Context): Pair<String?, Boolean> {
            // Exact, case-sensitive match on the manufacturer string; every other device takes the
            // Google path.
            return if (Build.MANUFACTURER == "Amazon") {
                getAmazonAdvertisingInfo(context)
            } else {
                getGoogleAdvertisingInfo(context)
            }
        }

        /**
         * Retrieve advertising ID and limit ad tracking status for Amazon devices.
         *
         * @param context The application context
         * @return A [Pair] containing the advertising ID and boolean value indicating
         *         whether user has limited ad tracking enabled. This method will always return
         *         a non-null value.
         */
        private fun getAmazonAdvertisingInfo(context: Context): Pair<String?, Boolean> {
            val contentResolver = context.contentResolver
            // An absent setting reads as 0, so this flag is true only when the setting is exactly
            // 1. advertisingId is null when its setting is absent.
            val adTrackingEnabled = Settings.Secure.getInt(contentResolver, "limit_ad_tracking", 0) == 1
            val advertisingId = Settings.Secure.getString(contentResolver, "advertising_id")
            return Pair(advertisingId, adTrackingEnabled)
        }

        /**
         * Retrieve advertising ID and limit ad tracking status for non-Amazon devices using Google Play Services.
         *
         * @param context The application context
         * @return A [Pair] containing the advertising ID and boolean value indicating
         *         whether user has limited ad tracking enabled. The ID is null in case of failure.
         */
        private fun getGoogleAdvertisingInfo(context: Context): Pair<String?, Boolean> {
            var advertisingId: String? = null
            var adTrackingEnabled = false
            // If the Play Services class is absent or any reflective call throws, the catch leaves
            // the defaults in place, giving (null, false).
            try {
                // Use reflection to avoid app to *require* AdvertisingIdClient.
                val adInfo = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient").getMethod("getAdvertisingIdInfo",
                        Context::class.java).invoke(null, context)

                // The flag is read before the id, so if getId throws or returns null, the pair
                // keeps the flag but has a null id.
                adTrackingEnabled = adInfo!!::class.java.getMethod("isLimitAdTrackingEnabled").invoke(adInfo) as Boolean?
                        ?: false
                advertisingId = adInfo::class.java.getMethod("getId").invoke(adInfo) as String
            } catch (e: Exception) {
                // do nothing
            }

            return Pair(advertisingId, adTrackingEnabled)
        }

        @SuppressLint("NewAPI", "MissingPermission")
        private fun getConnectionType(context: Context): String {
            try {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                // No active network, or one that is not both available and connected, reports
                // "UNKNOWN".
                return if (networkInfo == null || !networkInfo.isAvailable || !networkInfo.isConnected) {
                    "UNKNOWN"
                } else {
                    when (networkInfo.type) {
                        TYPE_WIFI -> "WIFI"
                        // Mobile subtypes map to a generation, e.g. NETWORK_TYPE_LTE gives "4G"; a
                        // subtype not listed in getMobileNetworkGeneration gives 0 and so "0G".
                        TYPE_MOBILE, TYPE_MOBILE_MMS, TYPE_MOBILE_SUPL, TYPE_MOBILE_DUN, TYPE_MOBILE_HIPRI -> {
                            // get generation of mobile
                            getMobileNetworkGeneration(networkInfo.subtype).toString() + "G"
                        }
                        TYPE_WIMAX -> {
                            "4G"
                        }
                        TYPE_ETHERNET -> "ETH"
                        else -> "UNKNOWN"
                    }
                }
            } catch (ex: Exception) {
                // fail silently
            }
            // Reached only when an exception was thrown above, for instance a SecurityException
            // without network-state permission.
            return "UNKNOWN"
        }

        /**
         * 0 means the subtype is in none of the lists below.
         */
        private fun getMobileNetworkGeneration(networkType: Int): Int {
            return when (networkType) {
                NETWORK_TYPE_GPRS, NETWORK_TYPE_EDGE, NETWORK_TYPE_CDMA, NETWORK_TYPE_1xRTT, NETWORK_TYPE_IDEN, NETWORK_TYPE_GSM -> 2
                NETWORK_TYPE_UMTS, NETWORK_TYPE_HSDPA, NETWORK_TYPE_HSUPA, NETWORK_TYPE_HSPA, NETWORK_TYPE_HSPAP, NETWORK_TYPE_EVDO_0, NETWORK_TYPE_EHRPD, NETWORK_TYPE_EVDO_A, NETWORK_TYPE_EVDO_B, NETWORK_TYPE_TD_SCDMA -> 3
                NETWORK_TYPE_LTE, NETWORK_TYPE_IWLAN -> 4
                NETWORK_TYPE_NR -> 5
                else -> 0
            }
        }

        @SuppressLint("MissingPermission")
        private fun getCountry(context: Context): String? {
            // Sources are tried in order: location, then network, then the default locale. A null
            // or empty result falls through to the next one.
            val countryFromLocation = getCountryFromLocation(context)
            if (!countryFromLocation.isNullOrEmpty()) {
                return countryFromLocation
            }
            val countryFronNetwork = getCountryFromNetwork(context)
            if (!countryFronNetwork.isNullOrEmpty()) {
                return countryFronNetwork
            }
            // Last resort; never null.
            return Locale.getDefault().country
        }

        /**
         * getMostRecentLocation always returns null, so the geocoder lookup below is never reached
         * and this returns null.
         */
        private fun getCountryFromLocation(context: Context): String? {
            var country: String? = null
            val location = getMostRecentLocation(context)
            if (location != null) {
                try {
                    if (!Geocoder.isPresent()) {
                        return country
                    }
                    val geocoder = Geocoder(context, Locale.ENGLISH)
                    // Only one result is requested, and the first non-null address supplies the
                    // country code.
                    val addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)
                    addresses?.run {
                        for (address in this) {
                            if (address != null) {
                                country = address.countryCode
                                break
                            }
                        }
                    }
                } catch (e: IOException) {
                } catch (e: NullPointerException) {
                } catch (e: NoSuchMethodError) {
                } catch (e: IllegalArgumentException) {
                } catch (e: IllegalStateException) {
                }
            }
            return country
        }

        private fun getCountryFromNetwork(context: Context): String? {
            var country: String? = null
            try {
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // When phoneType is 2, no network lookup is made and null is returned, so
                // getCountry falls back to the locale.
                if (telephonyManager.phoneType != 2) {
                    val countryIso = telephonyManager.networkCountryIso
                    // Locale.US keeps upper-casing independent of the device locale, e.g. "us"
                    // becomes "US".
                    country = countryIso?.toUpperCase(Locale.US)
                }
            } catch (e: Exception) {
            }
            return country
        }

        @SuppressLint("MissingPermission")
        private fun getCarrier(context: Context): String? {
            // Any failure gives null. An empty operator name is returned unchanged.
            return try {
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                telephonyManager.getNetworkOperatorName()
            } catch (e: Exception) {
                null
            }
        }
    }
}
