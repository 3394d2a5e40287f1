/*
 * Holds the exchange options, a customer-service address and two balances, which default to empty
 * or zero.
 */
package com.jalvitra.shimi.comn.bean.beans

data class LiveBeanExchangeInfo(
    var exchangeList: List<LiveMCoreExchangeBean> = arrayListOf(),
    var customerUrl: String = "",//联系客服地址
    var liveBeans: Long = 0,//直播豆数值
    var beans: Long = 0,//派币值

)
