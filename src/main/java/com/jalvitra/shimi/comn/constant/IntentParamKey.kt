package com.jalvitra.shimi.comn.constant

/**
 * Intent / Bundle 参数的 key，用 name 作为 key
 */
enum class IntentParamKey {
    // 主页底部 tab 索引
    TARGET_INDEX,
    // 首页子 tab
    TARGET_HOME_SUB_TAB
}
