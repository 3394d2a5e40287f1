package com.jalvitra.shimi.comn.bean.events

/**
 * 微信授权登录返回的 code
 */
class WeiXinCodeEvent(val code: String)
