package com.jalvitra.shimi.comn.bean.beans

import java.io.Serializable

/**
 * 设置 实体类
 */
data class MessageSettingBean(
        /**
         * 文字消息是否收费
         */
        var msgFee: Int? = null,
        /**
         * 发布动态提醒是否开启
         */
        var msgRemind: Boolean = false,
        /**
         * 视频聊天是否开启
         */
        var videoAnswer: Boolean = false,
        /**
         * 视频价格
         */
        var videoFee: Int = 0,
        /**
         * 视频通话设置列表
         */
        var videoFeeDetailList: ArrayList<CallFee> = arrayListOf(),
        /**
         * 语音聊天是否开启
         */
        var voiceAnswer: Boolean = false,
        /**
         * 语音价格
         */
        var voiceFee: Int = 0,
        /**
         * 语音通话设置列表
         */
        var voiceFeeDetailList: ArrayList<CallFee> = arrayListOf(),
        /**
         * 文字消息设置列表
         */
        var msgFeeDetailList: ArrayList<CallFee> = arrayListOf(),
        /**
         * 隐藏我的礼物，是否开启
         */
        var anonymousGift: String = "",
        /**
         * 隐藏礼物墙，是否开启
         */
        var hideGiftWall: String = "",
        /**
         * 隐藏守护，是否开启
         */
        var hideGuard: String = "",
        /**
         * 隐藏等级，是否开启
         */
        var hideLevel: String = "",
        /**
         * 隐藏位置
         */
        var hideLocation: String = "",
        /**
         * 隐藏主页足迹
         */
        var hideHomepageTrace: String = "",
        /**
         * 拆红包
         */
        var redPacketMsg: String = "",
        /**
         * 是否显示搭讪
         */
        var showChatUp: Boolean = false,
        /**
         * 消息是否要收费
         */
        var showFee: Boolean = false,
        /**
         * 个性化推荐
         */
        var personality: Boolean = false
) : Serializable
