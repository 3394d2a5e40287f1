package com.jalvitra.shimi.comn.utils.device

import java.io.File

object CheckRootUtils {
    private val suPaths = arrayOf(
        "/system/bin/su", "/system/xbin/su", "/system/sbin/su", "/sbin/su", "/vendor/bin/su",
        "/su/bin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
        "/system/app/Superuser.apk"
    )

    /**
     * Whether an su binary or Superuser app sits in one of the usual places.
     */
    val isRoot: Boolean
        get() = suPaths.any { File(it).exists() }
}
