// Stand-in for Afexter's channel reader (com.bianfeng.afext), not the real library. A plain
// stand-in: the APK built here carries no Afexter channel, so there is none to read.
package com.bianfeng.afext

object Afexter {
    @JvmStatic
    fun readChannel(apkPath: String?): String? = null
}
