/*
 * Reads the Android ID and the IMEI through CommonInit's context; refusals, caught exceptions and
 * null answers all end as an empty string, not an error.
 */
package com.jalvitra.shimi.comn.utils.device

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.jalvitra.shimi.comn.init.CommonInit

/**
 * 设备标识
 */
object DeviceUtils {

    @SuppressLint("HardwareIds")
    fun getAndroidId(): String {
        return try {
            // Any exception here, including one from CommonInit.instance, becomes an empty string.
            Settings.Secure.getString(CommonInit.instance.context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * "" without READ_PHONE_STATE or when the system refuses it (as it does for ordinary apps
     * since Android 10).
     */
    @SuppressLint("HardwareIds", "MissingPermission")
    @Suppress("DEPRECATION")
    fun getIMEI(): String {
        val context = CommonInit.instance.context
        // Checking first skips the telephony call entirely when the permission is missing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return ""
        }
        // Android 8 added imei, and older systems only offer deviceId; a SecurityException, which
        // the system can raise even with the permission granted, ends in the catch.
        return try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) tm.imei else tm.deviceId) ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
