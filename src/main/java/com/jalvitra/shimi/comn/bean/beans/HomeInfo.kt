/*
 * Groups home-screen settings in one data class; nullable fields can stay unset, while the others
 * default to false or 0.
 */
package com.jalvitra.shimi.comn.bean.beans

data class HomeInfo(
    var videoMatch: Boolean? = null,
    var redPacketCount: Int = 0,
    var showSignPopup: Boolean = false,
    var forceBindMobile: Boolean = false,
    var showVideoMatch: Boolean = false,
    var showAdvertAward: String? = null,
    var showAdvertAwardInTop: Boolean? = null,
    var defaultTab: String? = null,
    var popupMsg: CommonDialogMsgBean? = null,
    var livePopupMsg: CommonDialogMsgBean? = null,
    var grayMode: Boolean = false,
    var showMatchmaker: Boolean = false,
)
