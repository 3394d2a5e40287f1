package com.jalvitra.shimi.comn.constant

/**
 * Home item types 1 to 3; each value must stay distinct.
 */
object ProgramItemType {
    /**
     * 首页item类型  普通item
     */
    const val NORMAL = 1

    /**
     * 首页item类型  banner
     */
    const val BANNER = 2

    /**
     * 首页item类型  家族房
     */
    const val FAMILY_ROOM = 3
}
