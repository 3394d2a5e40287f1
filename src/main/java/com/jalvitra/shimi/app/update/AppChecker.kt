package com.jalvitra.shimi.app.update

import com.jalvitra.shimi.comn.utils.ULog

/**
 * 版本更新检查。
 * No backend service declares a version-check call (FindNewsResult has a CheckVersionResult slot,
 * but nothing requests it), so there is nothing to ask: startCheck only logs that no check ran.
 */
object AppChecker {
    /**
     * @param silent true when started by the app itself rather than by the user
     */
    fun startCheck(silent: Boolean) {
        ULog.i("AppChecker: no version-check service declared, silent=$silent")
    }
}
