package com.jalvitra.shimi.comn.bean.beans

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * svga参数
 */
@Parcelize
data class SvgaParams(
    var key: String = "",
    var content: String = "",
    var type: String = "",
    var textTypeface: String = "",
    var textAlignment: String = "",
    var textSize: Int = 36,
    var textLength: Int = -1,//文字长度
    var textColor: String = ""
) : Parcelable
