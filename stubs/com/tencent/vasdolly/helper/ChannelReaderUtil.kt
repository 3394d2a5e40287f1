// Stand-in for VasDolly's channel reader (com.tencent.vasdolly), not the real library. A plain
// stand-in: the APK built here carries no VasDolly channel, so there is none to read.
package com.tencent.vasdolly.helper

import android.content.Context

object ChannelReaderUtil {
    @JvmStatic
    fun getChannel(context: Context): String? = null
}
