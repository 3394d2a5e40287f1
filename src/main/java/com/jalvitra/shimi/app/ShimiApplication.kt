package com.jalvitra.shimi.app

import android.app.Application
import com.jalvitra.shimi.comn.init.CommonInit
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking

/**
 * The application: opens the key-value store and runs the common init (toasts, router, image
 * pipeline, activity and app lifecycle tracking) before the first screen starts. SDKs that need
 * the user's privacy consent start later, from LateInitSdkManager.
 */
class ShimiApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        CommonInit.instance.initContext(this)
        runBlocking { CommonInit.instance.initWithCoroutines(this@ShimiApplication) }
    }
}
