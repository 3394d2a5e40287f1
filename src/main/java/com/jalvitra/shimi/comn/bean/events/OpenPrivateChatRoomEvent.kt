package com.jalvitra.shimi.comn.bean.events

/**
 * 打开对应的聊天室
 * */
class OpenPrivateChatRoomEvent(var userId: Long, var nickname: String, var headPic: String)
