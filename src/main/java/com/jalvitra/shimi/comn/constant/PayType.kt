/*
 * String codes naming payment channels by provider and form, such as App, Wap or H5. Each is a
 * const val, so its value is inlined into callers at compile time.
 */
package com.jalvitra.shimi.comn.constant

object PayType {
    const val AliPayWap = "AlipayWap"
    const val AliPayApp = "AlipayApp"
    const val WXPayApp = "WXPayApp"
    const val WXPayWap = "WXPayWap"
    const val WXPayH5 = "WXPayH5"
    const val LianAPPWXPay = "LianAPPWXPay"                         //连连微信支付
    const val LianAPPAlipay = "LianAPPAlipay"                       //连连支付宝
    const val OppoPay = "OppoPay"                                   //oppo
}
