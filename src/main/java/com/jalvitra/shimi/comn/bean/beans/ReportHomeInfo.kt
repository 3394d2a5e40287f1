/*
 * Mutable data holder pairing a list of AdInfoBean with three Boolean flags defaulting to false.
 */
package com.jalvitra.shimi.comn.bean.beans

/**
 * adList itself cannot be reassigned, but its entries can change in place.
 */
data class ReportHomeInfo(
    val adList: MutableList<AdInfoBean> = mutableListOf(),
    var hasRecover: Boolean = false,
    var reportCreatorTag: Boolean = false,
    var reportUserTag: Boolean = false
)
