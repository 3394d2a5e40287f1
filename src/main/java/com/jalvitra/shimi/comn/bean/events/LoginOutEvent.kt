package com.jalvitra.shimi.comn.bean.events

/**
* 推出登陆事件
* */
class LoginOutEvent
