/*
 * Gathers the string keys under which flags and values are saved and read in MMKV. Keys must stay
 * unique and unchanged between releases, because renaming one leaves the value saved under the old
 * key out of reach.
 */
package com.jalvitra.shimi.comn.constant

object  MMKVConstant {

    /**
     * LM_URL and URL are separate keys, so a value saved under one cannot be read through the
     * other.
     */
    const val LM_URL = "lm_url"

    const val URL = "url"


    const val VIDEO_MORE_ACTION_TIPS = "video_more_action_tips"


    /**
     * 定位权限请求一次的标志
     */
    const val CHECK_LOCATION = "check_location"

    /**
     * 定位权限申请被拒绝日期
     */
    const val CHECK_LOCATION_DAY = "check_location_day"

    /**
     * 开启推荐依赖权限
     */
    const val CHECK_OPEN_RECOMMEND = "check_open_recommend"

    /**
     * 首页存储权限检查
     */
    const val CHECK_MAIN_STORE_PERMISSION = "check_main_store_permission"

    /**
     * 获取启动页权限申请次数
     */
    const val CHECK_LAUNCH_PERMISSION = "check_launch_permission"

    /**
     * 语音签名引导
     */
    const val SHOW_MUSIC_GUIDE = "show_music_guide"

    /**
     * 账号加密tag
     */
    const val ENCRYPTED_TAG = "ENCRYPTED_TAG"

    /**
     * 语音是否上麦
     */
    const val CALL_ONLINE = "call_is_online"

    /**
     * 是否显示聊天升级弹窗
     */
    const val SHOW_CHAT_UP_ALERT = "show_chat_up_alert"

    /**
     * 是否开启有可交友的匿名语音
     */
    const val ANONYMOUS_VOICE_ONLINE = "anonymous_voice_online"

    /**
     * 是否检查剪切板
     */
    const val CHECK_CLIPBOARD_ENABLE = "check_clipboard_enable"

    /**
     * 缘分内搜绑定邀请码引导
     */
    const val MATCH_OPEN_NOTICE = "MATCH_OPEN_NOTICE"
}
