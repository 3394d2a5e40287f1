/*
 * String message names whose values equal their identifiers, each explicitly typed as String.
 */
package com.jalvitra.shimi.comn.constant

object RNMessageConst {
    /**
     * 关注用户变化（新增、修改、删除）
     */
    const val FollowUserChange: String = "FollowUserChange"
    const val IntimateFriendChange: String = "IntimateFriendChange"
}
