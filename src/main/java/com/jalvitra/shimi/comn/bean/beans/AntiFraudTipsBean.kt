package com.jalvitra.shimi.comn.bean.beans

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 防诈骗提示
 */
@Parcelize
data class AntiFraudTipsBean(
    var title: String = "",
    var content: String = "",
    // 轮播图片
    var pic: List<String> = listOf(),
    // 必读秒数，倒计时结束后才能关闭
    var time: Int = 0
) : Parcelable
