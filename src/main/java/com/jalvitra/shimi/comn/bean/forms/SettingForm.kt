/*
 * Request form for message, call, privacy and gift settings; every field is nullable and defaults
 * to null, so a form can be built holding only some of them.
 */
package com.jalvitra.shimi.comn.bean.forms

/**
 * foldMsg takes Y or N as a string; privateMsgFee is an Int, while the other fees are Strings.
 */
class SettingForm(
    var privateMsgFee: Int? = null,
    // Y-开启	N-关闭
    var foldMsg: String? = null,
    //是否为速产免费接听
    var answer: String? = null,
    var privateMsgRemind: String? = null,
    var followRemind: String? = null,
    //是否开启视频速配
    var videoMatch: String? = null,
    //App消息提醒
    var msgRemind: String? = null,
    //是否为速产免费接听
    var voiceAnswer: String? = null,
    //语音收费金额
    var voiceFee: String? = null,
    var videoAnswer: String? = null,
    var videoFee: String? = null,
    //是否隐藏守护头像
    var hideGuard: String? = null,
    //是否隐藏等级
    var hideLevel: String? = null,
    var hideGiftWall: String? = null,
    //是否匿名赠送
    var anonymousGift: String? = null,
    //锁定手机位置
    var hideLocation: String? = null,
    //隐藏足迹
    var hideHomepageTrace: String? = null,
    //开启红包消息
    var redPacketMsg: String? = null,
    //发送私信费用
    var msgFee: String? = null
)
