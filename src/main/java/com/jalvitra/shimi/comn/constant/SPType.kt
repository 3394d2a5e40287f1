package com.jalvitra.shimi.comn.constant

/**
 * SP名称
 */
object SPType {
    // 默认的SP
    const val DEFAULT_SP = "shimi_sp"

    // 公共的SP
    const val COMMON_SP = "common_sp"

}
