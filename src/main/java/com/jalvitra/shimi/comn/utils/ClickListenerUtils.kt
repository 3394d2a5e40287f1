/*
 * Debounces clicks app-wide: a call within 500 ms of the previous call counts as a double click,
 * and every call resets the stored time.
 */
package com.jalvitra.shimi.comn.utils

object ClickListenerUtils {

    private var lastClickTime: Long = 0
    private const val SPACE_TIME = 500

    /**
     * 是否双击，防抖
     * @return Boolean
     */
    @Synchronized
    fun isDoubleClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val isDoubleClick: Boolean = currentTime - lastClickTime <= SPACE_TIME
        lastClickTime = currentTime
        return isDoubleClick
    }
}
