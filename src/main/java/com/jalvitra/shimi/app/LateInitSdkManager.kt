/*
 * Starts the install-attribution, analytics and crash-report SDKs on demand. initSdk reads each
 * key from manifest meta-data and passes an empty channel when ChannelCodeHelper has none.
 */
package com.jalvitra.shimi.app

import android.app.Application
import com.fm.openinstall.OpenInstall
import com.jalvitra.shimi.comn.helper.AppHelper
import com.jalvitra.shimi.comn.helper.ChannelCodeHelper
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.commonsdk.UMConfigure

/**
 * 同意隐私协议后才初始化的三方 SDK（安装归因、统计、崩溃上报）。
 * The keys come from the manifest meta-data UMENG_APPKEY and BUGLY_APPID ("" when absent).
 */
object LateInitSdkManager {

    fun initOpenInstall(app: Application) {
        OpenInstall.init(app)
    }

    fun initSdk(app: Application) {
        UMConfigure.init(
            app,
            AppHelper.getAppMetaData("UMENG_APPKEY", app),
            ChannelCodeHelper.channel ?: "",
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )
        // The final false is the crash SDK's debug flag.
        CrashReport.initCrashReport(app, AppHelper.getAppMetaData("BUGLY_APPID", app), false)
    }
}
