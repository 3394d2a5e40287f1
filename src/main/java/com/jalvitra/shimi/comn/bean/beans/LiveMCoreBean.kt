/*
 * Describes one recharge template with its amounts, bonus values, discount text and a mutable
 * selection flag; all fields default to zero, empty or false.
 */
package com.jalvitra.shimi.comn.bean.beans

data class LiveMCoreBean(
    var liveBeans: Int = 0,
    var money: Int = 0,
    var tplId: Int = 0,//模板id
    var isSelect: Boolean = false,
    var discountInfo: String = "",
    var firstRecharge: Boolean = false,
    var givenBeans: Int = 0,// 送
    var beans: Int = 0,//赠币

    )
