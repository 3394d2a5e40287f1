// Stand-in for Hume's channel reader (com.bytedance.hume.readapk, an attribution service), not the
// real library. A plain stand-in: the APK built here carries no Hume channel, so there is none.
package com.bytedance.hume.readapk

import android.content.Context

object HumeSDK {
    @JvmStatic
    fun getChannel(context: Context?): String? = null
}
