package com.jalvitra.shimi.comn.constant

object FamilySourceType {


    /**
     * Headline 首页头条 Recom 推荐 FamilyList 厅列表
     * Rank 榜单 ChatHome 社交 Stay 停留 UserHome 用户主页
     * OnlineIntimate  亲密关系(在线)
     */
    const val Headline = "Headline"
    /**
     * Same string as CircleGroupTabType.Recom.
     */
    const val Recom = "Recom"
    const val FamilyList = "FamilyList"
    const val Rank = "Rank"
    const val ChatHome = "ChatHome"
    const val Stay = "Stay"
    /**
     * Same string as LikeSourceType.UserHome.
     */
    const val UserHome = "UserHome"
    const val OnlineIntimate = "OnlineIntimate"

    /**
     * 我的家族页  TA的家族
     */
    const val FamilyHome = "FamilyHome"
}
