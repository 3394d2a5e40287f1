/*
 * Holds a floating view, its layout params and the activities to exclude.
 */
package com.jalvitra.shimi.comn.bean.beans

import android.view.View
import android.view.ViewGroup

data class FloatViewBean (
    var floatId: Int,
    var view: View,
    var excludeActs: List<String>,
    var mLayoutParams: ViewGroup.LayoutParams
) {
    override fun hashCode(): Int {
        return floatId
    }
    // 以 floatId 判断是否为同一个悬浮窗
    override fun equals(other: Any?): Boolean {
        // Beans with the same floatId count as equal even when their views differ.
        return other is FloatViewBean && other.hashCode().equals(this.hashCode())
    }
}
