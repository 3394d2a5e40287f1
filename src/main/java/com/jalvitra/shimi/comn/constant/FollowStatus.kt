package com.jalvitra.shimi.comn.constant

object FollowStatus {
    /**
     * False 未关注 | True 已关注 | Mutual 互相关注
     */
    const val False = "False"
    /**
     * These are strings, not Booleans, and Mutual is a third state.
     */
    const val True = "True"
    const val Mutual = "Mutual"
}
