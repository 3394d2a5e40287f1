package com.jalvitra.shimi.comn.bean.forms

//分享方式
enum class ShareWay {
    /**
     * Reordering entries changes their ordinal values; add new ways after WXMini.
     */
    WXFriends,      //分享到微信好友
    WXTimeline,     //分享到微信朋友圈
    QQFriends,      //分享到QQ好友
    QQZone,         //分享到QQ空间
    WXMini          //分享到微信小程序
}
