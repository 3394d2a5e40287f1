/*
 * Holds SVGA and template image URLs plus a list of SvgaParams styles, made parcelable.
 */
package com.jalvitra.shimi.comn.bean.beans

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SvgaInfo(
    var svgUrl: String = "", //svga动画地址
    var fileUrl: String = "", //标签模板图地址
    var styleList: ArrayList<SvgaParams> = ArrayList() //动画多标签的样式
) : Parcelable
