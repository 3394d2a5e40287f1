/*
 * Key names for stored settings and cached data, grouped under comment banners by feature, such as
 * family rooms, beauty settings and tests. Most values equal the constant's own name, so a key
 * reads the same in code and in storage. Whatever writes a value and whatever reads it must use
 * the same constant. Changing a value makes lookups miss anything already stored under the old
 * string.
 */
package com.jalvitra.shimi.comn.constant

object SPParamKey {
    const val APP_START = "APP_START"
    const val RealName = "RealName"
    const val RealPeople = "RealPeople"
    const val Last_Login = "Last_Login"
    const val Msg_Vibrate = "Msg_Vibrate"
    const val First_Edit = "First_Edit"
    const val Msg_Guide = "Msg_Guide"
    const val Fate_No_Reply_Count = "Fate_No_Reply_Count"
    const val Oaid_Created = "Oaid_Created"
    const val Support_Oaid = "Support_Oaid"
    const val UUID_Created = "UUID_Created"
    const val ShuMei_ID_Created = "ShuMei_ID_Created"
    const val Fate_Voice_Open = "Fate_Voice_Open"
    const val Player_Close_Floating_Show = "Player_Close_Floating_Show"
    const val Welcome_privacy_Fragment = "Welcome_privacy_Fragment"
    const val Province_City_Version = "Province_City_Version"
    const val First_Close_Floating = "First_Close_Floating"
    const val Blind_Box_Show = "Blind_Box_Show"
    const val AgreeUp = "AgreeUp"


    /**数美的自定义message**/
    const val EXCEPTION_MESSAGE_LIST = "EXCEPTION_MESSAGE_LIST"
    /**
     * 私聊语音接听数据缓存
     */
    const val VOICE_ON_LINE = "VOICE_ON_LINE"

    /**
     * Separate from VOICE_ON_LINE, so anonymous voice data and regular voice data sit under
     * different keys and never overwrite each other.
     */
    const val ANONYMOUS_VOICE_ON_LINE = "ANONYMOUS_VOICE_ON_LINE"

    /**
     * The voice fee dialog and the message fee dialog use distinct keys, so each dialog's shown
     * state is tracked on its own.
     */
    const val VOICE_FEE_DIALOG_SHOW = "VOICE_FEE_DIALOG_SHOW"

    const val MESSAGE_FEE_DIALOG_SHOW = "MESSAGE_FEE_DIALOG_SHOW"

    const val CUSTOMER_URL = "CUSTOMER_URL"

    /**
     * 存储退出App本地消息数据
     */
    const val INNER_NOTIFY_MESSAGE = "INNER_NOTIFY_MESSAGE"
    /**
     * Heart data and outer notification data get their own keys beside INNER_NOTIFY_MESSAGE, so
     * each kind is stored apart.
     */
    const val INNER_NOTIFY_HEART = "INNER_NOTIFY_HEART"
    const val OUTER_NOTIFY_MESSAGE = "OUTER_NOTIFY_MESSAGE"

    //已加入过某直播间
    const val JOINED_PRIVATE_CHAT = "JOINED_PRIVATE_CHAT"

    //####################家族房需要存储的字段################################

    //是否为家族房内部头像
    const val RANDOM_FAMILY = "RANDOM_FAMILY"

    //############################家族房需要存储的字段##############################

    /**
     * 私聊消息框提示关闭
     */
    const val FOLD_STRANGER_MSG = "FOLD_STRANGER_MSG"
    /**
     * 移除置顶列表
     */
    const val REMOVE_TOP_CONVERSATION = "REMOVE_TOP_CONVERSATION"

    //##################################美颜配置参数#########################
    const val BEAUTY_FILTER = "BEAUTY_FILTER"        //美颜滤镜号缓存
    /**
     * The strength value sits under a different key from the filter number, so either one can
     * change without rewriting the other.
     */
    const val BEAUTY_FILTER_VALUE = "BEAUTY_FILTER_VALUE"       //美颜滤镜力度缓存
    const val BEAUTY_STICKER = "BEAUTY_STICKER"       //美颜贴纸号缓存
    const val BEAUTY_WHOLE = "BEAUTY_WHOLE"          //整体美颜号缓存
    const val BEAUTY_WHOLE_VALUE = "BEAUTY_WHOLE_VALUE"         //整体美颜力度缓存


    const val PROGRAM_ID_IN_FLOATING = "PROGRAM_ID_IN_FLOATING"    //当前在悬浮窗播放的直播间ID

    //##################################考试参数#########################
    const val SHOW_RED_ATTENTION = "SHOW_RED_ATTENTION"        //考试红点

    //###############################性别选择跳转到对应tab##############################
    const val SHOW_FEMALE_ACTIVITY="SHOW_FEMALE_ACTIVITY"//女生福利原生页面
}
