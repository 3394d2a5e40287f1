/*
 * Pairs an invite code with a SharePoster list; both default to empty.
 */
package com.jalvitra.shimi.comn.bean.beans

data class SharePosterInfo(
    var inviteCode: String = "", //当前用户的邀请码
    var posterList: List<SharePoster> = arrayListOf() //海报列表
)
