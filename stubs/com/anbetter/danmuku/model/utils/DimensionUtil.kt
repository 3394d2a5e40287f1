// Stand-in for DanmukuLight's DimensionUtil (com.anbetter.danmuku), not the real library: dp and
// sp to pixels, with the context's display metrics (or the system's without a context).
package com.anbetter.danmuku.model.utils

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

object DimensionUtil {
    private fun metrics(context: Context?) = (context?.resources ?: Resources.getSystem()).displayMetrics

    @JvmStatic
    fun dpToPx(context: Context?, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics(context)).toInt()

    @JvmStatic
    fun spToPx(context: Context?, sp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), metrics(context))
}
