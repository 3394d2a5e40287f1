/*
 * Tab tag strings; the values are short lowercase keys unlike the long names, for example
 * TAB_TAG_DYNAMIC_ZAN holds "zan".
 */
package com.jalvitra.shimi.comn.constant

/**
 * 动态详情，点赞tab
 */
object TabTags {

    const val TAB_TAG_DYNAMIC_ZAN = "zan"

    const val TAB_TAG_DYNAMIC_REWARD = "reward"

    const val TAB_TAG_ROYAL = "royal"

    const val TAB_TAG_MANAGER = "manager"

    const val TAB_TAG_GUARD = "guard"

    const val TAB_TAG_ONLINE = "online"

}
