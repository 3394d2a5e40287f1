// Stand-in for ShuMei's anti-fraud SDK (com.ishumei.smantifraud, a device-fingerprint service),
// not the real library. A plain stand-in: no fingerprint is taken and nothing is sent; the device
// id is a random id made here once and kept (in the app's files dir once create() has been called,
// else for the process).
package com.ishumei.smantifraud

import android.content.Context
import java.io.File
import java.util.UUID

object SmAntiFraud {
    class SmOption {
        var organization: String? = null
        var appId: String? = null
        var publicKey: String? = null
    }

    @Volatile
    private var idFile: File? = null
    @Volatile
    private var deviceId: String? = null

    @JvmStatic
    fun create(context: Context, option: SmOption?): Boolean {
        idFile = File(context.filesDir, "smid")
        deviceId = null
        return true
    }

    @JvmStatic
    @Synchronized
    fun getDeviceId(): String? {
        deviceId?.let { return it }
        val file = idFile
        val id = file?.takeIf { it.exists() }?.readText()?.takeIf { it.isNotBlank() }
            ?: UUID.randomUUID().toString().replace("-", "").also { file?.writeText(it) }
        deviceId = id
        return id
    }
}
