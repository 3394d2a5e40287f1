package com.jalvitra.shimi.comn.manager

import android.os.Handler
import android.os.Looper
import com.jalvitra.shimi.comn.init.CommonInit
import com.jalvitra.shimi.comn.utils.SessionUtils
import com.jalvitra.shimi.comn.utils.ULog

/**
 * 在线心跳：登录且在前台时定时检查在线状态。
 * No backend service declares an online or heartbeat call, so the beat is local: every
 * BEAT_INTERVAL it checks that a registered session is still stored and the app is in the
 * foreground, and stops itself as soon as either is no longer true.
 */
object UserHeartManager {
    private const val BEAT_INTERVAL = 60_000L

    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private var beating = false

    private val beat = object : Runnable {
        override fun run() {
            if (!isOnline()) {
                stopBeat()
                return
            }
            ULog.d("UserHeartManager", "beat userId=${SessionUtils.getUserId()}")
            handler.postDelayed(this, BEAT_INTERVAL)
        }
    }

    private fun isOnline(): Boolean {
        return SessionUtils.regComplete && SessionUtils.getSessionId().isNotEmpty() &&
                CommonInit.instance.isAppOnForeground
    }

    /**
     * Starts the beat when logged in; a running beat is left alone unless force restarts it (as
     * after a new login).
     */
    fun startCheckOnline(force: Boolean = false) {
        if (beating && !force) return
        if (!SessionUtils.regComplete || SessionUtils.getSessionId().isEmpty()) return
        handler.removeCallbacks(beat)
        beating = true
        handler.post(beat)
    }

    fun stopBeat() {
        beating = false
        handler.removeCallbacks(beat)
    }
}
