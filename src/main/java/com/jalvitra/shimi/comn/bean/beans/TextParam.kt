/*
 * Mutable text styling settings added on top of BaseParams; every field starts at zero or empty.
 */
package com.jalvitra.shimi.comn.bean.beans

class TextParam : BaseParams() {
    /**
     * 文字样式
     */
    var styleSpan = 0
    var textSize = 0
    var text: String = ""
    var textColor: String = ""//文字颜色
    var textColorInt: Int = 0//文字颜色
    var indexStart = 0//起始位置
}
