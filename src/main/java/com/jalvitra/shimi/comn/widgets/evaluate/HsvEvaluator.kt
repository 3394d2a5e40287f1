/*
 * Blends two ARGB colors for a property animator in HSV space, going the short way round the hue
 * circle and blending alpha in a straight line. The three arrays are scratch buffers that each
 * call reuses instead of allocating new ones.
 */
package com.jalvitra.shimi.comn.widgets.evaluate

import android.animation.TypeEvaluator
import android.graphics.Color

class HsvEvaluator : TypeEvaluator<Int> {

    internal var startHsv = FloatArray(3)
    internal var endHsv = FloatArray(3)
    internal var outHsv = FloatArray(3)

    override fun evaluate(fraction: Float, startValue: Int, endValue: Int): Int {
        Color.colorToHSV(startValue, startHsv)
        Color.colorToHSV(endValue, endHsv)

        // Example: start hue 10 and end hue 350 differ by 340, so end becomes -10 and the hue
        // moves 20 degrees down through 0 instead of 340 degrees up.
        if (endHsv[0] - startHsv[0] > 180) {
            endHsv[0] -= 360f
        } else if (endHsv[0] - startHsv[0] < -180) {
            endHsv[0] += 360f
        }
        outHsv[0] = startHsv[0] + (endHsv[0] - startHsv[0]) * fraction
        // 色相的范围[0-360)
        if (outHsv[0] > 360) {
            outHsv[0] = outHsv[0] - 360f
        } else if (outHsv[0] < 0) {
            outHsv[0] = 360f + outHsv[0]
        }

        outHsv[1] = startHsv[1] + (endHsv[1] - startHsv[1]) * fraction
        outHsv[2] = startHsv[2] + (endHsv[2] - startHsv[2]) * fraction

        // 透明度 按比例插值
        val startAlpha = startValue ushr 24
        val endAlpha = endValue ushr 24
        val alpha = startAlpha + (endAlpha - startAlpha) * fraction
        return Color.HSVToColor(alpha.toInt(), outHsv)
    }
}
