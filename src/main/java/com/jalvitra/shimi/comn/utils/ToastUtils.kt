package com.jalvitra.shimi.comn.utils

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast

/**
 * 吐司工具，任意线程调用，都在主线程显示
 */
object ToastUtils {
    private var app: Application? = null
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Must run before show; until then every toast is dropped.
     */
    fun init(app: Application) {
        this.app = app
    }

    fun show(msg: String) {
        showToast(msg, false)
    }

    /**
     * Same as show, but the toast sits in the middle of the screen.
     */
    fun showCenter(msg: String) {
        showToast(msg, true)
    }

    private fun showToast(msg: String, center: Boolean) {
        val context = app ?: return
        if (msg.isEmpty()) return
        val task = Runnable {
            val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
            if (center) {
                toast.setGravity(Gravity.CENTER, 0, 0)
            }
            toast.show()
        }
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else mainHandler.post(task)
    }
}
