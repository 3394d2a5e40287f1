package com.jalvitra.shimi.comn.utils

import com.alibaba.android.arouter.launcher.ARouter
import com.jalvitra.shimi.comn.database.table.Session
import com.jalvitra.shimi.comn.init.CommonInit

/**
 * 登录状态变化：登录成功 / 会话失效
 */
object LoginStatusUtils {

    /**
     * A new session is stored by SessionUtils and keeps nothing here; the login page is a single
     * task, so the repeated opens of one lost session show one page.
     */
    fun loginSuccess() {}

    /**
     * Clears the stored session, opens the login page, then calls success; an exception on the
     * way goes to error instead.
     */
    fun loginSessionInvalid(success: (() -> Unit)? = null, error: ((Throwable) -> Unit)? = null) {
        try {
            SessionUtils.session = Session()
            ARouter.getInstance().build("/app/activity/LoginActivity")
                .navigation(CommonInit.instance.currentActivity ?: CommonInit.instance.context)
        } catch (e: Throwable) {
            e.printStackTrace()
            error?.invoke(e)
            return
        }
        success?.invoke()
    }
}
