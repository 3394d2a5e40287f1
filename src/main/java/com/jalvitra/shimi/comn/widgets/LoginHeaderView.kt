package com.jalvitra.shimi.comn.widgets

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.jalvitra.shimi.comn.R

/**
 * Header that CommonInit puts beneath the content of the one-key-login page: the page background
 * with the app name near the top.
 */
class LoginHeaderView(context: Context) : FrameLayout(context) {

    init {
        setBackgroundResource(R.color.widgets_page_bg)
        val density = resources.displayMetrics.density
        val title = TextView(context).apply {
            text = context.applicationInfo.loadLabel(context.packageManager)
            setTextColor(context.resources.getColor(R.color.widgets_text_main))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
        }
        addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.CENTER_HORIZONTAL or Gravity.TOP).apply { topMargin = (80 * density).toInt() })
    }
}
