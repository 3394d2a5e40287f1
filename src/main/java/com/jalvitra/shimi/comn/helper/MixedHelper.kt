/*
 * Gives each SwipeRefreshLayout passed in the same spinner colour, the app's main colour.
 */
package com.jalvitra.shimi.comn.helper

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvitra.shimi.comn.R

object MixedHelper {
    /**
     * 下拉刷新统一样式：主题色进度圈
     */
    fun setSwipeRefreshStyle(view: SwipeRefreshLayout) {
        view.setColorSchemeResources(R.color.app_main)
    }
}
