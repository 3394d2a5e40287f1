/*
 * Login-source values. The value for WeChat is spelled "Wechat", with a lowercase c.
 */
package com.jalvitra.shimi.comn.constant

object StatisticParam {
    const val MobileQuick = "MobileQuick"//手机快速登录来源

    const val Mobile = "Mobile"//手机

    const val WeChat = "Wechat"//微信
}
