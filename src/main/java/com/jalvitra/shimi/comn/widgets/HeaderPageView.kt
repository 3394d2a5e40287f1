package com.jalvitra.shimi.comn.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.jalvitra.shimi.comn.R

/**
 * Title bar of a page: a back button at the start and the title in the middle. The page sets the
 * title text and the back action itself.
 */
class HeaderPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val textTitle: TextView
    val imageViewBack: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_header_page, this)
        textTitle = findViewById<TextView>(R.id.header_page_title)!!
        imageViewBack = findViewById<ImageView>(R.id.header_page_back)!!
    }
}
