package com.jalvitra.shimi.comn.bean.beans

/**
 * What the user's account has bound: the phone number (masked, empty when none), WeChat and
 * AliPay.
 */
data class UserSecurityInfo(
    var mobile: String = "",
    var weiXinBind: Boolean = false,
    var aliPayBind: Boolean = false
)
