package com.jalvitra.shimi.comn.bean.events

/**
* 连接融云的Rxbus事件类
* state为参数
 *
 * 1：连接成功
 * 0：连接失败
* */
class RongConnectEvent(var state:String){

}
