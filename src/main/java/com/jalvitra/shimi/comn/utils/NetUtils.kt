/*
 * Reads the device's connection type and SIM operator from system services through the app context
 * held by CommonInit; both return an empty string on any exception instead of failing.
 */
package com.jalvitra.shimi.comn.utils

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import com.jalvitra.shimi.comn.init.CommonInit

/**
 * 网络类型与运营商
 */
object NetUtils {

    /**
     * "WIFI", "2G", "3G", "4G", "5G" or "MOBILE" for the active network; "" when offline or
     * unknown.
     */
    @Suppress("DEPRECATION")
    fun getNetworkType(): String {
        // A SecurityException from a missing permission, or any other failure, ends in "".
        return try {
            val cm = CommonInit.instance.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = cm.activeNetworkInfo
            // A network that exists but is not connected counts as offline.
            if (info == null || !info.isConnected) return ""
            // Types other than Wi-Fi and mobile, such as Ethernet, give "".
            when (info.type) {
                ConnectivityManager.TYPE_WIFI -> "WIFI"
                // The radio subtype picks the generation; an unlisted or unknown subtype gives
                // "MOBILE".
                ConnectivityManager.TYPE_MOBILE -> when (info.subtype) {
                    TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
                    TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
                    TelephonyManager.NETWORK_TYPE_IDEN -> "2G"
                    TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0,
                    TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA,
                    TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
                    TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD,
                    TelephonyManager.NETWORK_TYPE_HSPAP -> "3G"
                    TelephonyManager.NETWORK_TYPE_LTE -> "4G"
                    TelephonyManager.NETWORK_TYPE_NR -> "5G"
                    else -> "MOBILE"
                }
                else -> ""
            }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * The SIM operator's MCC+MNC, such as "46000"; "" without a SIM.
     */
    fun getOperatorId(): String {
        return try {
            val tm = CommonInit.instance.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // simOperator is empty when no SIM is ready; the elvis covers a null from the platform
            // type.
            tm.simOperator ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
