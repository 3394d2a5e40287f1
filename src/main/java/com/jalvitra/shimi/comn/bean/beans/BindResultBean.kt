package com.jalvitra.shimi.comn.bean.beans

/**
 * The account just bound: its kind ("WeiXin" or "AliPay") and its masked account id.
 */
data class BindResultBean(var bindType: String = "", var account: String = "")
