package com.jalvitra.shimi.comn.constant

/**
 * There are only two states, and any other value matches neither constant.
 */
object MessageBanner {
    //  隐藏 PopupHide  弹窗+气泡  PopupShow
    const val PopupHide = "PopupHide"
    const val PopupShow = "PopupShow"

}
