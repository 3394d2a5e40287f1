/*
 * Event ID strings for Umeng analytics, covering home tab clicks, profile page buttons, live room
 * entry, recharge click, success and amount, family entry, registration and red packet clicks.
 */
package com.jalvitra.shimi.comn.constant

/**
 * Umeng Constant
 */
object UmengConstant {
    const val HOME_TAB_NEW_CLICK = "home_tab_new_click"//首页新人
    const val HOME_TAB_NEARBY_CLICK = "home_tab_nearby_click"//首页附近
    const val HOME_SAY_HELLO_CLICK = "home_say_hello_click"//首页打招呼
    const val ENTER_USER_PAGER = "enter_user_pager"//进入用户资料页
    const val USER_PAGER_VIDEO_CALL_CLICK = "user_pager_video_call_click"//资料页视频按钮
    const val USER_PAGER_CHAT_CLICK = "user_pager_chat_click"//资料页聊天按钮
    const val USER_PAGER_DYNAMIC_CLICK = "user_pager_dynamic_click"//资料页动态按钮
    const val USER_PAGER_SAY_HELLO_CLICK = "user_pager_say_hello_click"//资料页打招呼按钮

    const val GO_TO_LIVE_CLICK = "go_to_live_click"//进入直播间

    const val RECHARGE_CLICK = "recharge_click"//充值按钮
    const val RECHARGE_SUCCESS = "recharge_success"//充值成功
    const val RECHARGE_AMOUNT = "recharge_amount"//充值金额

    const val FAMILY_HOME_ENTER = "family_home_enter"//家族主页 进入家族
    const val FAMILY_MINE_ENTER = "family_mine_enter"//自己主页 进入家族
    /**
     * Case styles differ: most IDs are lower snake case, but Reg_Success and the red packet IDs
     * below keep capitals; the string itself is the event ID, so its case must be kept.
     */
    const val Reg_Success = "Reg_Success"//注册成功
    //首页红包点击
    const val Home_Red_Packet_Click = "Home_Red_Packet_Click"

    //红包点击  family
    const val Family_Click_Red_Packet = "Family_Click_Red_Packet"

}
