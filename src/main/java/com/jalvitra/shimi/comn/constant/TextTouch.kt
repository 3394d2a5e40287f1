/*
 * String codes naming what a tap on rich text does, split into page targets and pop-up openers by
 * the group comments. The value, not the Kotlin name, is the code: OPEN_PK_RANK holds
 * "OpenStagePk", and OPEN_BAG holds "OpenBag".
 */
package com.jalvitra.shimi.comn.constant

/**
 * 富文本点击类型 (OpenUrlView:h5页；OpenUrlPage://跳转打开浏览器 ； OpenLiveRoom://打开直播间，OpenSendGiftView://打开送礼弹窗,OpenGameView://打开游戏弹窗，OpenShareView://打开分享弹窗,OpenUserCard://打开用户卡片，OpenUrlPage://跳转打开浏览器, BlindRulePage://跳转盲盒规则说明页面,VideoCall://视频, VoiceCall://语音, Recharge://跳转充值
 */
object TextTouch {

    //页面
    const val OPEN_PK_RANK = "OpenStagePk"
    const val OPEN_BAG = "OpenBag"
    /**
     * RealHead, RealName, Recharge and EditMineHomePage here carry the same strings as the
     * like-named constants in TouchTypeConstants.
     */
    const val RealHead = "RealHead"
    const val RealName = "RealName"
    const val Recharge = "Recharge"
    const val VoiceCall = "VoiceCall"
    const val VideoCall = "VideoCall"
    const val BlindRulePage = "BlindRulePage"
    /**
     * As with OPEN_PK_RANK, the name is upper snake case while the value is "OpenBigWheel".
     */
    const val OPEN_BIG_WHEEL = "OpenBigWheel"

    const val EditMineHomePage = "EditMineHomePage"
    const val LoveSpace = "LoveSpace"
    const val Magpie = "Magpie"
    const val InviteRealHead = "InviteRealHead"

    //打开
    const val OpenSendGiftView = "OpenSendGiftView"
    const val OpenGameView = "OpenGameView"
    const val OpenShareView = "OpenShareView"
    const val OpenUserCard = "OpenUserCard"
    const val OpenLiveRoom = "OpenLiveRoom"
    const val OpenUrlPage = "OpenUrlPage"
    const val OpenUrlView = "OpenUrlView"
    const val OpenRoyalPage = "OpenRoyalPage"


}
