/*
 * Three overloads fetch the app's AppCommonService through its ARouter path. Each passes it an
 * UnExpectedCrashExceptionForhuanqueApp built from a description, a throwable or both. If the
 * route does not resolve to that type, the as? cast gives null and no report is sent.
 */
package com.jalvitra.shimi.comn.helper

import com.alibaba.android.arouter.launcher.ARouter
import com.jalvitra.shimi.comn.interfaces.routerservice.AppCommonService

/**
 * 非预期的崩溃
 */
fun reportCrash(extraDescription: String, thr: Throwable){
    val appService = ARouter.getInstance().build("/app/service/AppCommonService").navigation()
            as? AppCommonService
    appService?.crashCallBack(UnExpectedCrashExceptionForhuanqueApp(extraDescription,thr))
}

fun reportCrash(thr: Throwable){
    val appService = ARouter.getInstance().build("/app/service/AppCommonService").navigation()
            as? AppCommonService
    appService?.crashCallBack(UnExpectedCrashExceptionForhuanqueApp(thr))
}

fun reportCrash(extraDescription: String){
    val appService = ARouter.getInstance().build("/app/service/AppCommonService").navigation()
            as? AppCommonService
    appService?.crashCallBack(UnExpectedCrashExceptionForhuanqueApp(extraDescription))
}
