package com.jalvitra.shimi.comn.helper

import android.content.res.Resources

/**
 * dp 与 px 换算，按屏幕密度
 */
object DensityHelper {

    fun dp2px(dp: Int): Int = dp2px(dp.toFloat())

    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /**
     * Corner radii in dp turned into the 8-value pixel array GradientDrawable.cornerRadii takes
     * (top-left, top-right, bottom-right, bottom-left, each as an x/y pair).
     */
    fun getCornerRadii(topLeft: Int, topRight: Int, bottomLeft: Int, bottomRight: Int): FloatArray {
        val tl = dp2px(topLeft).toFloat()
        val tr = dp2px(topRight).toFloat()
        val bl = dp2px(bottomLeft).toFloat()
        val br = dp2px(bottomRight).toFloat()
        return floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
    }
}
