/*
 * Single-method hook that receives a MotionEvent and returns a Boolean to its caller.
 */
package com.jalvitra.shimi.comn.interfaces

import android.view.MotionEvent

// 获取触屏位置

interface EventDispatchListener {
    fun onDispatch(ev: MotionEvent): Boolean
}
