package com.jalvitra.shimi.comn.bean.beans.alipay

/**
 * 支付宝授权结果，由 AuthTask.authV2 返回的 map 构造。
 * map["result"] is "key=value" pairs joined by "&", such as
 * success="true"&result_code="200"&auth_code="xxx"; removeBrackets strips the quotes around the
 * values. resultStatus 9000 with resultCode "200" means authorised.
 */
class AliAuthResult(map: Map<String, String>?, removeBrackets: Boolean) {
    private val resultStatus: String = map?.get("resultStatus") ?: ""
    private val result: String = map?.get("result") ?: ""
    private val memo: String = map?.get("memo") ?: ""
    private val fields: Map<String, String> = result.split("&").mapNotNull { pair ->
        val index = pair.indexOf('=')
        if (index <= 0) return@mapNotNull null
        val value = pair.substring(index + 1)
        pair.substring(0, index) to if (removeBrackets) value.removeSurrounding("\"") else value
    }.toMap()

    fun getResultStatus(): String = resultStatus

    fun getResultCode(): String = fields["result_code"] ?: ""

    fun getAuthCode(): String = fields["auth_code"] ?: ""

    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
