package com.jalvitra.shimi.comn.constant

/**
 * 动态分组类型
 */
object CircleGroupTabType {

    /**
     * Recom推荐 Follow关注
     */
    const val Recom = "Recom"//推荐
    /**
     * Same string as HomeTabType.FOLLOW, so values alone don't tell them apart.
     */
    const val Follow = "Follow"//关注
}
