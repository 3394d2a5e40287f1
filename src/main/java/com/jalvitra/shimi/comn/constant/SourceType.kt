package com.jalvitra.shimi.comn.constant

object SourceType {
    const val LoveSpace = "LoveSpace" // 亲密空间
    const val GiftWall = "GiftWall" // 勋章墙
    const val FamilyMemberList = "FamilyMemberList" // 家族成员列表
    const val FamilyCard = "FamilyCard" // 家族名片
    const val Marriage = "Marriage" // 婚恋
    const val MarriageResult = "MarriageResult" // 猜猜我是谁投票结果
    const val Video = "Video" // 视频
    const val Voice = "Voice" // 语音
    /**
     * Chat and Post reuse strings found in other objects, so a bare string does not identify its
     * type.
     */
    const val Chat = "Chat" // 私聊
    const val RedPacketRainResult = "RedPacketRainResult" // 红包雨投中结果
    const val Post = "Post"// 首页动态切换
}
