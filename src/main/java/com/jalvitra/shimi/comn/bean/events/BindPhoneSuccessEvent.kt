package com.jalvitra.shimi.comn.bean.events

/**
 * 手机绑定成功
 * */
class BindPhoneSuccessEvent
