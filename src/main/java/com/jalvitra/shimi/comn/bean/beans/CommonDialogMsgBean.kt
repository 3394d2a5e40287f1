/*
 * Holds a dialog's texts, image, tap action and flags; every string defaults to empty, and
 * cancelable defaults to true.
 */
package com.jalvitra.shimi.comn.bean.beans

data class CommonDialogMsgBean(
    var cancelBtnText: String = "",
    var confirmBtnText: String = "",
    var content: String = "",
    var title: String = "",
    var pic: String = "",
    var touchType: String = "",
    var touchValue: String = "",
    var clickCancel: Boolean = false,
    var cancelable: Boolean = true,
    var mode: String = ""
)
