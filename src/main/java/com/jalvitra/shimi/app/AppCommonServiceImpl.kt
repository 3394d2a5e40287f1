package com.jalvitra.shimi.app

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalvitra.shimi.app.update.AppChecker
import com.jalvitra.shimi.comn.database.table.Session
import com.jalvitra.shimi.comn.interfaces.routerservice.AppCommonService
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent

/** The app's side of the calls the common code makes through the router. */
@Route(path = "/app/service/AppCommonService")
class AppCommonServiceImpl : AppCommonService {

    private lateinit var context: Context

    override fun init(context: Context?) {
        this.context = context!!
    }

    override fun crashCallBack(t: Throwable) {
        CrashReport.postCatchedException(t)
    }

    override fun umengEvent(id: String) {
        MobclickAgent.onEvent(context, id)
    }

    override fun checkVersion() {
        AppChecker.startCheck(false)
    }

    /** Crash reports from now on name the user who logged in. */
    override fun loginSuccess(session: Session) {
        CrashReport.setUserId(session.userId.toString())
    }
}
