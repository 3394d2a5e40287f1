package com.jalvitra.shimi.comn.utils

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * 屏幕尺寸（像素）与软键盘
 */
object ScreenUtils {

    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    /**
     * The same value as getScreenWidth(), for callers that read it as a property.
     */
    @get:JvmName("screenWidthPx")
    val screenWidth: Int
        get() = getScreenWidth()

    /**
     * Focuses view and asks the input method to show the keyboard for it.
     */
    fun showSoftInput(view: View) {
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
