package com.jalvitra.shimi.comn.constant

/**
 * 卡片类型：
 * RealName 实名认证
 * RealHead 真人认证
 * Game 游戏邀请
 * VideoCall 视频邀请
 * VoiceCall 语音邀请
 * JoinFamily  加入家族
 */
object InviteType {
    const val RealName = "RealName"
    const val RealHead = "RealHead"
    /**
     * Same string as GameType.GAME and HomeMakeMoneyType.Game.
     */
    const val Game = "Game"
    const val VideoCall = "VideoCall"
    const val VoiceCall = "VoiceCall"
    const val JoinFamily = "JoinFamily"
}
