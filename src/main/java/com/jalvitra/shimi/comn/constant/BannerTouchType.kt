/*
 * Names each banner tap action as a string tag. Room's tag is "LiveRoom", not its own name.
 */
package com.jalvitra.shimi.comn.constant

/**
 * Banner点击后动作
 */
object BannerTouchType {


    /**
     * Url
     */
    val Url = "Url"


    /**
     * 进入房间
     */
    val Room = "LiveRoom"
    const val MINI = "Mini"


    /**
     * 邀请好友
     */
    const val InviteFriend = "InviteFriend"
    /**
     *
     * 充值页
     */
    val Recharge = "Recharge"

    /**
     *
     * 首页
     */
    val Home = "Home"

    /**
     *
     * 轮播图
     */
    val Banner = "Banner"

    /**
     * Native has no note. Like Url and Room it is a plain val, whereas MINI, InviteFriend,
     * OpenLiveRoomAndPlanet and Toast are const.
     */
    val Native = "Native"
    /**
     * 营收
     */
    const val OpenLiveRoomAndPlanet="OpenLiveRoomAndPlanet"
    /**
     * Toast
     */
    const val Toast="Toast"


}
