/*
 * Extends SessionForm with pay fields; tplId defaults to 0 and payType and rechargeEntry to empty.
 */
package com.jalvitra.shimi.comn.bean.forms

class PayForm() : SessionForm() {
    var targetUserId:Long?=null
    var tplId:Int=0
    var triggerType:String?=null
    var payType:String=""
    var rechargeEntry:String=""
}
