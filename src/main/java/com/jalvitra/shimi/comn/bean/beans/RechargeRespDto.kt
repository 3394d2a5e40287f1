/*
 * Groups bean counts, payment channel settings, recharge templates and ads into one mutable
 * record.
 */
package com.jalvitra.shimi.comn.bean.beans

/**
 * Every property defaults to zero or empty, so construction needs no arguments.
 */
data class RechargeRespDto (
    var beans: Long = 0L,

    var customerUrl: String = "",

    var payTypes: String = "",

    // 微信聚合渠道
    var wxPayAggregationType:String = "",

    // 支付宝聚合渠道
    var alipayAggregationType:String = "",


    //微信小程序id
    var miniProgramId:String = "",

    var tplList: MutableList<RechargeTpl> = ArrayList(),

    var adList: MutableList<AdInfoBean> = ArrayList(),

    var rechargeBeans: Long = 0L,

    var platformBeans: Long = 0L
)
