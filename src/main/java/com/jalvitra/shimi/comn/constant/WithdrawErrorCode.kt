/*
 * Two integer withdrawal error codes; unlike most constants here they are Ints, not strings.
 */
package com.jalvitra.shimi.comn.constant

/**
 * 提现错误码
 */
object WithdrawErrorCode {

    const val NO_BIND_PHONE = 1004    //未绑定手机号

    const val NO_VERIFIED = 1005 //未实名
}
