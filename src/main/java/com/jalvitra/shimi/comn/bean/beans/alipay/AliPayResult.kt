/*
 * Copies resultStatus, result and memo from the payment reply map; a null map or a missing key
 * leaves that field null.
 */
package com.jalvitra.shimi.comn.bean.beans.alipay

/**
 * 支付宝支付结果，由 PayTask.payV2 返回的 map 构造：
 * resultStatus 9000 成功，6001 取消，5000 重复请求
 */
class AliPayResult(map: Map<String, String>?) {
    private val resultStatus: String? = map?.get("resultStatus")
    private val result: String? = map?.get("result")
    private val memo: String? = map?.get("memo")

    fun getResultStatus(): String? = resultStatus

    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
