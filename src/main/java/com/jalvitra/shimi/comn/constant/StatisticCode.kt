/*
 * String codes for statistics events and pages. They are grouped by login prompts, privacy,
 * family, posts and room entry, with marketing popup clicks after the banner. Most values equal
 * the constant's name.
 */
package com.jalvitra.shimi.comn.constant

object StatisticCode {
    const val MobilePopupProtocol = "MobilePopupProtocol"//手机登录弹弹窗协议

    const val MobileQuickPopupProtocol = "MobileQuickPopupProtocol"//手机极速登录弹弹窗协议

    const val Auth = "Auth"//鉴权相关

    const val PrivacyProcotol = "PrivacyProcotol"//隐私协议

    /**
     * The value is "Privacypolicy" with a lowercase p, unlike the constant name, and matching
     * against it is case sensitive.
     */
    const val PrivacyPolicy = "Privacypolicy"//隐私政策

    const val Root = "Root"//入口

    /**
     * Like Follow and EnterGroup, and unlike the other codes, this value ends in '#'. A string
     * comparison must include that character.
     */
    const val EnterUserPage = "UserHome#"//进入用户主页

    const val CopyFamilyWechat = "CopyFamilyWechat"//复制家族微信号

    const val CreateFamily = "CreateFamily"//家族-创建家族选择性别

    const val ChooseSex = "ChooseSex"//选择性别

    const val Post = "Post"//动态页面

    const val PostHome = "PostHome"//动态tab主页

    const val Follow = "Follow#"//关注动作

    const val MyPost = "MyPost"//我的动态

    const val ReferFriend = "ReferFriend"//邀请好友

    const val ReferFriendMore = "ReferFriendMore"//邀请好友更多

    const val EnterGroup = "EnterGroup#"//家族用户主页

    const val NewUserGuide = "NewUserGuide"//开启新手推荐引导

    /**
     * The four EnterProgramBy codes share one prefix and differ only in the entry point that
     * follows it.
     */
    const val EnterProgramByHomeList = "EnterProgramByHomeList"//从首页房间列表进入直播页面

    const val EnterProgramByChat = "EnterProgramByChat"//从手机app进入直播页面

    const val EnterProgramByUserHome = "EnterProgramByUserHome"//从个人中心进入直播页面

    const val EnterProgramByDynamicList = "EnterProgramByDynamicList"//从小喇叭或者动态进入直播页面

    const val OpenLogin = "OpenLogin"//调起登录界面

    const val Nearby = "Nearby"//附近的人

    const val LikeList = "LikeList"

    const val VipCyclePayProtocol = "VipCyclePayProtocol"

    const val EditNickname = "EditNickname"

    const val List = "List "

    const val Link = "Link "

    const val Other = "Other "


    //############################营销弹窗点击事件##################################
    const val DownLoadRedPacketPopClick = "DownLoadRedPacketPopClick"//红包掉落落到首页界面，下载弹窗点击
    const val GoldExpendIconClick = "GoldExpendIconClick"//金币消耗图标点击事件
    const val ChargeSettingClick = "ChargeSettingClick"//充值设置金额点击事件
    const val Group = "Group"
    const val Home = "Home"//首页
    const val LiveRoom = "LiveRoom"//直播间
}
