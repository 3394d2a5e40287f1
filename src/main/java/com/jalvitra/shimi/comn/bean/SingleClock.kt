package com.jalvitra.shimi.comn.bean

import java.io.Serializable

/**
 * 打卡日历当月的情况
 */
data class SingleClock(
    var day: Int = 0,
    var femaleClocked: String = "",
    var maleClocked: String = ""
) : Serializable
