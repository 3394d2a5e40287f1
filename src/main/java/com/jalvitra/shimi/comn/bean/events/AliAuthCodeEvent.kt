package com.jalvitra.shimi.comn.bean.events

/**
 * 支付宝授权成功后的 auth code
 */
class AliAuthCodeEvent(val authCode: String)
