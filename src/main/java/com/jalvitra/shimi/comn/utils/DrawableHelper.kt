/*
 * Builds Android background drawables in code: rounded rectangles with optional fill and stroke,
 * linear gradients and state selectors. The shape and gradient variants differ only in how colours
 * arrive (int, resource id or string), and all funnel into shapeCustom or gradientCustom, which
 * build a new GradientDrawable on each call. Color.WHITE doubles as the "absent" marker, so white
 * itself cannot be requested as a fill or stroke colour.
 */
package com.jalvitra.shimi.comn.utils

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.GradientDrawable.Orientation
import android.graphics.drawable.StateListDrawable
import androidx.annotation.ColorRes
import com.jalvitra.shimi.comn.helper.DensityHelper

object DrawableHelper {
    /**
     * One radius is used for all four corners; with the defaults the result has neither fill nor
     * stroke.
     */
    fun shape(
        color: Int = Color.WHITE,
        radius: Int,
        strokeColor: Int = Color.WHITE,
        strokeWidth: Float = 1f
    ): Drawable {
        return shapeCustom(color, intArrayOf(radius, radius, radius, radius), strokeColor, strokeWidth)
    }

    /**
     * Colours are resource ids; the Color.WHITE default skips GlobalUtils.getColor and stays the
     * "not set" marker.
     */
    fun shapeR(
        color: Int = Color.WHITE,
        radius: Int,
        @ColorRes strokeColor: Int = Color.WHITE,
        strokeWidth: Float = 1f
    ): Drawable {
        return shapeCustom(
            if (color != Color.WHITE) GlobalUtils.getColor(color) else Color.WHITE,
            intArrayOf(radius, radius, radius, radius),
            if (strokeColor != Color.WHITE) GlobalUtils.getColor(strokeColor) else Color.WHITE,
            strokeWidth
        )
    }

    /**
     * A null string becomes Color.WHITE, so omitting color or strokeColor gives no fill or no
     * stroke.
     */
    fun shapeS(
        color: String? = null,
        radius: Int,
        strokeColor: String? = null,
        strokeWidth: Float = 1f
    ): Drawable {
        return shapeCustom(
            if (color != null) GlobalUtils.formatColor(color) else Color.WHITE,
            intArrayOf(radius, radius, radius, radius),
            if (strokeColor != null) GlobalUtils.formatColor(strokeColor) else Color.WHITE,
            strokeWidth
        )
    }

    // Color.WHITE (-1) acts as "not set": no fill colour / no stroke is applied
    fun shapeCustom(
        color: Int = Color.WHITE,
        radii: IntArray,
        strokeColor: Int = Color.WHITE,
        strokeWidth: Float = 1f
    ): Drawable {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        // Missing entries become 0, so intArrayOf(8) rounds one corner and leaves three square;
        // entries past the fourth are ignored.
        shape.cornerRadii = DensityHelper.getCornerRadii(
            radii.getOrNull(0) ?: 0,
            radii.getOrNull(1) ?: 0,
            radii.getOrNull(2) ?: 0,
            radii.getOrNull(3) ?: 0
        )
        if (color != Color.WHITE) {
            shape.setColor(color)
        }
        if (strokeColor != Color.WHITE) {
            // strokeWidth is in dp and is converted to pixels before setStroke.
            shape.setStroke(DensityHelper.dp2px(strokeWidth), strokeColor)
        }

        return shape
    }

    fun gradient(
        colors: IntArray,
        orientation: Orientation = Orientation.LEFT_RIGHT,
        radius: Int,
        strokeColor: Int = Color.WHITE,
        strokeWidth: Int = 1
    ): Drawable {
        return gradientCustom(
            GradientDrawable.RECTANGLE,
            colors, orientation,
            intArrayOf(radius, radius, radius, radius),
            strokeColor,
            strokeWidth
        )
    }

    /**
     * Every colors entry is resolved as a resource id, even one equal to Color.WHITE; only
     * strokeColor keeps the white sentinel unresolved.
     */
    fun gradientR(
        colors: IntArray,
        orientation: Orientation = Orientation.LEFT_RIGHT,
        radius: Int,
        @ColorRes strokeColor: Int = Color.WHITE,
        strokeWidth: Int = 1
    ): Drawable {
        return gradientCustom(
            GradientDrawable.RECTANGLE,
            colors.map { GlobalUtils.getColor(it) }.toIntArray(), orientation,
            intArrayOf(radius, radius, radius, radius),
            if (strokeColor != Color.WHITE) GlobalUtils.getColor(strokeColor) else Color.WHITE,
            strokeWidth
        )
    }

    fun gradientCustom(
        shape: Int,
        colors: IntArray,
        orientation: Orientation = Orientation.LEFT_RIGHT,
        radii: IntArray? = null,
        strokeColor: Int = Color.WHITE,
        strokeWidth: Int = 1
    ): Drawable {
        val drawable = GradientDrawable()
        drawable.shape = shape
        drawable.colors = colors
        drawable.orientation = orientation
        // Null radii leave the corners at GradientDrawable's defaults.
        if (radii != null) {
            drawable.cornerRadii = DensityHelper.getCornerRadii(
                radii.getOrNull(0) ?: 0,
                radii.getOrNull(1) ?: 0,
                radii.getOrNull(2) ?: 0,
                radii.getOrNull(3) ?: 0
            )
        }
        if (strokeColor != Color.WHITE) {
            drawable.setStroke(
                DensityHelper.dp2px(strokeWidth.toFloat()),
                strokeColor
            )
        }
        return drawable
    }

    /**
     * Each pair maps one state attribute to a drawable; StateListDrawable shows the first matching
     * entry, so array order sets priority.
     */
    fun select(
        states: Array<Pair<Int, Drawable>>,
        drawable: Drawable? = null
    ): Drawable {
        val stateListDrawable = StateListDrawable()
        for (state in states) {
            stateListDrawable.addState(
                intArrayOf(state.first),
                state.second
            )
        }
        // An empty state set matches any state, so it must come last as the fallback; added
        // earlier, it would hide the entries after it.
        if (drawable != null) {
            stateListDrawable.addState(intArrayOf(), drawable)
        }
        return stateListDrawable
    }
}
