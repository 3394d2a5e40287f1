package com.jalvitra.shimi.comn.utils

import com.alibaba.android.arouter.launcher.ARouter
import com.jalvitra.shimi.comn.database.table.Session
import com.jalvitra.shimi.comn.init.CommonInit

/**
 * 登录状态变化：登录成功 / 会话失效
 */
object LoginStatusUtils {

    /**
     * Set when a session is dropped, so several failures of one lost session open the login page
     * once; a new login clears it.
     */
    @Volatile
    private var sessionInvalid = false

    fun loginSuccess() {
        sessionInvalid = false
    }

    /**
     * Clears the stored session, opens the login page (once per lost session), then calls success;
     * an exception on the way goes to error instead.
     */
    fun loginSessionInvalid(success: (() -> Unit)? = null, error: ((Throwable) -> Unit)? = null) {
        try {
            SessionUtils.session = Session()
            if (!sessionInvalid) {
                sessionInvalid = true
                ARouter.getInstance().build("/app/activity/LoginActivity")
                    .navigation(CommonInit.instance.currentActivity ?: CommonInit.instance.context)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            error?.invoke(e)
            return
        }
        success?.invoke()
    }
}
