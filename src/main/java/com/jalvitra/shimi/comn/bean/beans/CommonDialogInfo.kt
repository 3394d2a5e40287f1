package com.jalvitra.shimi.comn.bean.beans

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 通用提示弹窗的内容；imageRes 优先于 image，lateClose 时等认证结果才关闭
 */
@Parcelize
data class CommonDialogInfo(
    var title: String? = null,
    var content: CharSequence? = null,
    var image: String? = null,
    var imageRes: Int? = null,
    var okText: String? = null,
    var cancelText: String? = null,
    var cancelable: Boolean = true,
    var lateClose: Boolean = false,
    var mode: String = "",
    var tip: String? = null
) : Parcelable
