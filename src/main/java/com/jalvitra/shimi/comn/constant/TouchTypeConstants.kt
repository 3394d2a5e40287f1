package com.jalvitra.shimi.comn.constant

/**
 * 业务点击类型
 */
object TouchTypeConstants {

    //页面
    const val MessagePopup = "MessagePopup"
    const val GameCenter = "GameCenter"
    const val MineHomePage = "MineHomePage"
    const val EditMineHomePage = "EditMineHomePage"
    const val UserCenter = "UserCenter"
    const val RoyalPage = "RoyalPage"

    //跳转粉丝
    const val FRIEND = "Friend"

    //跳转关注列表
    const val FRIEND_FOLLOW = "Follow"

    //跳转亲密度
    const val FRIEND_INTIMATE = "IntimateFriend"

    //亲密度升级
    const val FRIEND_LEVEL_UP = "IntimateLevelUp"

    //跳转关注列表
    const val Follow = "Follow"
    const val ShareActivity = "ShareActivity"
    //打开私聊
    const val ACTION_MESSAGE = "打开私聊"
    //登录
    const val ACTION_LOGIN = "login"
    //主页
    const val ACTION_MAIN_PAGE = "main_page"
    const val ACTION_URL = "Url"
    /**
     * "None" is the same value as UpdateType.None.
     */
    const val ACTION_None = "None"

    const val DownloadApk = "downloadApk"

    //私信详情
    const val PrivateChat = "PrivateChat"

    //微信
    const val WeChat = "WeChat"

    //家乡
    const val HomeTown = "HomeTown"

    const val Figure = "Figure"

    //学校
    const val School = "School"

    //职业
    const val Professional = "Professional"

    const val RecoverDetail = "RecoverDetail"

    //举报详情
    const val ReportDetailsActivity = "ReportDetail"

    //绑定手机号
    const val BindPhoneNum = "BindPhoneNum"

    //实名认证
    const val RealName = "RealName"

    //跳转-个性签名
    const val MySign = "MySign"

    //跳转-生日
    const val Birthday = "Birthday"

    const val PlumFlower = "PlumFlower"

    const val QuickVoice = "QuickVoice"

    //跳转-跳转我的动态
    const val Post = "Post"

    //跳转-实名认证
    const val RealNameCheck = "RealNameCheck"

    //跳转-真人认证
    const val RealHeadCheck = "RealHeadCheck"

    //跳转-跳转VIP特权
    const val VipCenter = "VipCenter"

    //跳转-跳转任务中心
    const val TaskCenter = "TaskCenter"

    //跳转 未成年模块
    const val Teenager = "Teenager"

    //跳转 设置视频接听价格
    const val OpenVideoCallPrice = "VideoCallPrice"

    //跳转 设置语音接听价格
    const val OpenVoiceCallPrice = "VoiceCallPrice"

    //跳转-跳转举报中心
    const val ReportCenter = "ReportCenter"

    //跳转-跳转个人举报
    const val Report = "Report"

    const val LiveTeenager = "LiveTeenager"

    //跳转 直播间
    const val LiveRoom = "LiveRoom"

    //跳转 发布动态
    const val PubPost = "PubPost"

    //跳转 语音房
    const val Voice = "Voice"

    //跳转 视频相亲
    const val VideoDating = "VideoDating"

    //跳转 跳转装扮中心
    const val DressUpCenter = "DressUpCenter"

    //跳转 动态详情
    const val PostDetail = "PostDetail"

    //跳转 跳转价值包
    const val ValuePackage = "ValuePackage"
    //跳转 消息设置
    const val MessageSetting = "MessageSetting"

    //跳转 充值
    const val Recharge = "Recharge"

    //跳转 我的互关好友
    const val FriendHome = "FriendHome"

    //跳转 加入家族
    const val JoinFamily = "JoinFamily"

    //跳转 家族列表
    const val FamilyList = "FamilyList"

    //跳转 家族详情
    const val FamilyTab = "FamilyTab"

    //跳转 用户主页
    const val OtherHomePage = "OtherHomePage"


    //家族
    const val FamilyHome = "FamilyHome"


    //跳转 家族动作
    const val FamilyAction = "FamilyAction"

    //跳转 家族卡片
    const val OpenFamilyCard = "OpenFamilyCard"

    //跳转 家族操作
    const val OpenFamilyOperation = "OpenFamilyOperation"

    //跳转 缘分来了
    const val FateCome = "FateCome"

    //跳转 等级说明
    const val Level = "Level"

    //跳转 视频匹配
    const val VideoMatch = "VideoMatch"

    //跳转 真人认证
    const val RealHead = "RealHead"

    //跳转 欢迎新人
    const val WelcomeNewMember = "WelcomeNewMember"

    //跳转 欢迎访客
    const val WelcomeVisitor = "WelcomeVisitor"

    //跳转 编辑私信快捷语气泡
    const val OpenAddFastReply = "OpenAddFastReply"

    // 跳转 Vip页
    const val OpenVip = "OpenVip"

    // 跳转 打开红包
    const val OpenRedPacket = "OpenRedPacket"

    // 跳转 充值和好友关系
    const val ChargeRelation = "ChargeRelation"

    //跳转家族页
    const val EnterFamily = "EnterFamily"

    //跳转 搭讪话术
    const val AccostWords = "AccostWords"

    //跳转 认证中心
    const val AuthCenter = "AuthCenter"

    //跳转 好友认证页
    const val FriendAuth = "FriendAuth"

    //跳转 婚恋
    const val Marriage = "Marriage"

    // 跳转 申请视频通话
    const val ApplyVideoAuth = "ApplyVideoAuth"

    /**
     * "Recommend" is the same value as UpdateType.Recommend.
     */
    const val Recommend = "Recommend"

    const val Message = "Message"

    //跳转 好友通知消息
    const val FriendNotice = "FriendNotice"

    //跳转 系统通知消息
    const val SystemNotice = "SystemNotice"

    const val Game = "Game"

}
