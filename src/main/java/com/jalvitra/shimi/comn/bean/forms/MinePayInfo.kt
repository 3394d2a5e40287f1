/*
 * Every payment field has a default: zero money and tplId, a null target, a fixed payType and an
 * empty recharge entry.
 */
package com.jalvitra.shimi.comn.bean.forms

class MinePayInfo : SessionForm() {
    var money = 0
    var targetUserId: Long? = null
    var tplId = 0
    var payType = "LianAPPWXPay"

    /*充值入口*/
    var rechargeEntry=""

}
