package com.jalvitra.shimi.comn.utils.svga

import android.content.Context
import com.jalvitra.shimi.comn.utils.ULog

/**
 * SVGA 动画初始化入口。
 * No SVGA player library is part of this build and no screen plays an SVGA animation (the SVGA
 * beans are only carried as data), so there is no parser to set up and init only logs.
 */
object SVGAHelper {
    fun init(ctx: Context) {
        ULog.d("SVGAHelper", "init: no SVGA player in ${ctx.packageName}")
    }
}
