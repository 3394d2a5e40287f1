package com.jalvitra.shimi.comn.bean.forms

/**
 * WeChat login: the auth code WeChat returned, an invite code ("null" when there is none) and the
 * anti-fraud device id.
 */
class WeiXinForm(var code: String = "", var inviteCode: String? = null, var smid: String = "")
