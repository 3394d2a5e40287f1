/*
 * Holds the start ads version, which stays null unless given.
 */
package com.jalvitra.shimi.comn.bean.forms

class StartAdsForm(
    //启动广告版本号
    var startAdsVersion: Int? = null
)
