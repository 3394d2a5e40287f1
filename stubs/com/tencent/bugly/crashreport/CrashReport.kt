// Stand-in for Bugly (com.tencent.bugly, a crash-reporting service), not the real library. A plain
// stand-in: it sends nothing and only keeps what it is told in memory.
package com.tencent.bugly.crashreport

import android.content.Context

object CrashReport {
    @Volatile
    var appId: String? = null
        private set

    @Volatile
    var deviceId: String? = null
        private set

    @Volatile
    var userId: String? = null
        private set

    /** The exceptions the app reported as caught, oldest first. */
    val caughtExceptions: MutableList<Throwable> = java.util.Collections.synchronizedList(ArrayList())

    @JvmStatic
    fun initCrashReport(context: Context, appId: String, isDebug: Boolean) {
        this.appId = appId
    }

    @JvmStatic
    fun setDeviceId(context: Context, deviceId: String) {
        this.deviceId = deviceId
    }

    @JvmStatic
    fun setUserId(userId: String) {
        this.userId = userId
    }

    @JvmStatic
    fun postCatchedException(throwable: Throwable) {
        caughtExceptions.add(throwable)
    }
}
