package com.jalvitra.shimi.comn.bean.forms

/**
 * The code an outside account (WeChat auth, AliPay auth) hands back, sent to bind that account.
 */
class BindForm(var code: String = "")
