package com.jalvitra.shimi.comn.bean.events

/**
 * 跳转到登录页面
 * */
class FinishToLoginEvent{

}
