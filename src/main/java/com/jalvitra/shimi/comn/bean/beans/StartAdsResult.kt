/*
 * Holds a mutable list of RoomBanner start ads and a version number, all Java-serializable.
 */
package com.jalvitra.shimi.comn.bean.beans

import java.io.Serializable

class StartAdsResult : Serializable {
    var startAds: MutableList<RoomBanner> = mutableListOf()
    var latestStartAdsVersion: Int = 0
}
