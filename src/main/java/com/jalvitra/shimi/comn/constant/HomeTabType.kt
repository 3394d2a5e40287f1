package com.jalvitra.shimi.comn.constant

object HomeTabType {
    /**
     * Recommend 推荐 Follow关注 History最近
     */
    const val RECOMMEND = "Recommend" //推荐
    /**
     * Same string as CircleGroupTabType.Follow.
     */
    const val FOLLOW = "Follow" //关注
    const val HISTORY = "History"
}
