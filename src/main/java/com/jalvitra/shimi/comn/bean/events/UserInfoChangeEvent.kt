package com.jalvitra.shimi.comn.bean.events

/**
 * 当用户信息更改的时候，由用户中心发出事件
 * */
class UserInfoChangeEvent
