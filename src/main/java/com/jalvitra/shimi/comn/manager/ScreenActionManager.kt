/*
 * Tracks one screen receiver per context, keyed by the context's hash code; register creates it,
 * and unRegister removes and unregisters it.
 */
package com.jalvitra.shimi.comn.manager

import android.content.Context
import com.jalvitra.shimi.comn.suger.logger

object ScreenActionManager {
    private val receivers = HashMap<Int, ScreenActionReceiver>()

    /**
     * 同一个进程的多个Activity 多次 register 会有多个转发给回调函数
     */
    fun register(context: Context, listener: ScreenActionListener) {
        logger(this, "register ${context.hashCode()}")

        // A repeat register for the same context keeps the first receiver and listener, and the
        // new listener is dropped.
        if (receivers.get(context.hashCode()) == null) {
            receivers[context.hashCode()] = ScreenActionReceiver(context, listener)
        } else {
            logger(this, "register ${context.hashCode()} 不要重复添加")
        }
    }

    fun unRegister(context: Context) {
        logger(this, "unRegister ${context.hashCode()}")

        // For a context that was never registered, remove returns null, so nothing is
        // unregistered.
        receivers.remove(context.hashCode())?.unRegisterScreenActionReceiver(context)
    }
}
