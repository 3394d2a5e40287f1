/*
 * Holds the recharge templates, a customer-service address and a balance, which default to empty
 * or zero.
 */
package com.jalvitra.shimi.comn.bean.beans

data class LiveBeanInfo(
    var tplList: List<LiveMCoreBean> = arrayListOf(),
    var customerUrl: String = "",
    var liveBeans: Long = 0,

    )
