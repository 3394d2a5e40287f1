// Stand-in for the AliPay SDK (com.alipay.sdk, a billing and sign-in service), not the real
// library. A payment is never made: payV2 answers "6001" (cancelled by the user) and authV2
// answers "6001" too, unless a test's own call has set testResult.
package com.alipay.sdk.app

import android.app.Activity

class PayTask(activity: Activity?) {
    fun payV2(orderInfo: String?, showLoading: Boolean): Map<String, String> =
        testResult ?: mapOf("resultStatus" to "6001", "memo" to "cancelled", "result" to "")

    companion object {
        /** For tests only: the answer of the next payV2 calls; null gives the unpaid answer. */
        @JvmStatic
        var testResult: Map<String, String>? = null
    }
}

class AuthTask(activity: Activity?) {
    fun authV2(authInfo: String?, showLoading: Boolean): Map<String, String> =
        testResult ?: mapOf("resultStatus" to "6001", "memo" to "cancelled", "result" to "")

    companion object {
        /** For tests only: the answer of the next authV2 calls; null gives the cancelled answer. */
        @JvmStatic
        var testResult: Map<String, String>? = null
    }
}
