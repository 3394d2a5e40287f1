package com.jalvitra.shimi.comn.constant

/**
 * 提现状态
 */
object WithdrawStatus {

    //处理中
    const val Processing = "Processing"
    //成功
    const val Success = "Success"
    //失败
    const val Failure = "Failure"

}
