package com.jalvitra.shimi.comn.bean.beans

/**
 * The signed auth-info string that AliPay's auth task takes.
 */
data class AliAuthInfo(var authInfo: String = "")
