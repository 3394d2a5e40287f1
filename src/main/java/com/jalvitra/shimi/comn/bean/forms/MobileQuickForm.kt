package com.jalvitra.shimi.comn.bean.forms

/**
 *@describe: 移动快捷登录表单
 */
class MobileQuickForm(var loginToken: String="",var shuMeiDeviceId:String="" )
