/*
 * Mutable data holder of four Int amounts and seven String texts, each defaulting to zero or
 * empty.
 */
package com.jalvitra.shimi.comn.bean.beans

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor for JVM callers.
 */
data class RechargeTpl(
    var beans: Int = 0,
    var best: String = "",
    var discountInfo: String = "",
    var money: Int = 0,
    var tplId: Int = 0,
    var firstRecharge: String = "",
    var givenBeans: Int = 0,
    var awardInfo: String = "",
    var leftTag: String = "",
    var givenBeansForAlipay: String = "",
    var tips: String = "",
)
