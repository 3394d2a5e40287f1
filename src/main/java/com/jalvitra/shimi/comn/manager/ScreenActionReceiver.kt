/*
 * Broadcast receiver that passes screen-off, screen-on and user-present action strings to an
 * optional listener, and registers itself with its context as soon as it is built.
 */
package com.jalvitra.shimi.comn.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class ScreenActionReceiver(
        val mContext: Context,
        private var mListener: ScreenActionListener? = null) : BroadcastReceiver() {
    init {
        // Building the object starts delivery, so callers must later unregister it with the same
        // context.
        registerScreenActionReceiver(mContext)
    }

    /**
     * 捕获各种系统广播
     */
    override fun onReceive(context: Context, intent: Intent) {
        // An intent with no action returns early without calling the listener.
        mListener?.onScreenAction(intent.action ?: return)
    }

    /**
     * 注册一个动态广播, 用于捕获屏幕各种状态
     */
    private fun registerScreenActionReceiver(mContext: Context) {
        val filter = IntentFilter()
        //关闭屏幕
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        //开启屏幕
        filter.addAction(Intent.ACTION_SCREEN_ON)
        //屏幕解锁
        filter.addAction(Intent.ACTION_USER_PRESENT)
        mContext.registerReceiver(this, filter)
    }

    fun unRegisterScreenActionReceiver(mContext: Context) {
        mContext.unregisterReceiver(this)
    }
}
