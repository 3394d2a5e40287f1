package com.jalvitra.shimi.comn.constant

/**
 * Player source tags, compared as exact strings.
 */
object PlayerFrom {
    const val Follow = "Follow"//关注
    const val UserHome = "UserHome"//个人中心
    const val Home = "Home"//首页（最新要开title）
    const val Chat = "Chat"//私聊
    const val SendRoom = "SendRoom"//送麦
    const val RN = "RN"//RN（目前是家族房，事务房，好友房埋点）
    const val FloatWindow = "FloatWindow"// 悬浮窗
    const val Push = "Push"
    const val FlowerRank = "FlowerRank"//榜单
    const val Magpie = "Magpie"//小喇叭
    const val Manager = "Manager" // 房间管理员
    const val GuessYouLike = "GuessYouLike" // 大家都在看，猜你喜欢
    const val Guard = "Guard" // 守护
    /**
     * Unlike the other values, this one starts lowercase; keep "destroyAccount" exactly as
     * written.
     */
    const val DESTROY_ACCOUNT = "destroyAccount" // 注销账号
    const val Social = "Social" // 搜索全部
    const val ViewerCard="ViewerCard"//查看会员卡
    const val Watched="Watched"//被围观
}
