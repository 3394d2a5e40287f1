package com.jalvitra.shimi.comn.constant

/**
 * 直播间点击事件类型
 */
object ClickType {
    /**
     * Each value here is identical to its constant name.
     */
    const val USER_MORE_SETTING = "USER_MORE_SETTING" //对用户-更多弹窗-举报 、拉黑等

    const val SOUND = "SOUND" //音效
    const val PUBLISH_SETTING = "PUBLISH_SETTING" //发布直播设置
    const val FLASH_LIGHT = "FLASH_LIGHT" //闪光灯
    const val MIRROR = "MIRROR" //镜像
    const val GAME = "GAME" //游戏
    const val SWITH_CAMERA = "SWITH_CAMERA" //切换摄像头
    const val PLANTE = "PLANTE" //去水印
    const val FIRST_RECHARGE = "FIRST_RECHARGE" //首冲
    const val PRIVATE_MESSAGE = "PRIVATE_MESSAGE" //私信
    const val BIRD = "BIRD" //鸟窝
    const val SHIELD = "SHIELD"  //屏蔽js
    const val CLOSE = "CLOSE"  //关闭js
    const val CHAT_INPUT_BOX = "CHAT_INPUT_BOX"  //进入聊天室输入框
    const val SEND_MESSAGE = "SEND_MESSAGE"  //发送消息
    const val FANS = "FANS"  //粉丝
    const val SWITCH_SCREEN = "SWITCH_SCREEN" //切换歌房模式
    const val GIFT = "GIFT" //礼物
    const val ANCHOR_MORE_SETTING = "ANCHOR_MORE_SETTING" //主播设置弹窗
    /**
     * A separate value from ANCHOR_MORE_SETTING. The two strings differ by one letter and never
     * match each other.
     */
    const val ANHOR_MORE_SETTING = "ANHOR_MORE_SETTING" //主播设置弹窗
}
