/*
 * Supplies the agreement page addresses: four are read from string resources and three are fixed
 * literals. The resource-backed four are lazy, so each one reads CommonInit.instance.context only
 * on first access and then keeps that string. CommonInit.instance must already hold a context the
 * first time one of them is read.
 */
package com.jalvitra.shimi.comn.constant

import com.jalvitra.shimi.comn.R
import com.jalvitra.shimi.comn.init.CommonInit

//协议
object Agreement {


    val userAgreement by lazy {
        CommonInit.instance.context.getString(R.string.user_agreement_url)
    }
    val privacyAgreement by lazy {
        CommonInit.instance.context
            .getString(R.string.privacy_agreement_url)
    }
    val realHeadAgreement by lazy {
        CommonInit.instance.context
            .getString(R.string.real_head_agreement_url)
    }
    val realNameAgreement by lazy {
        CommonInit.instance.context.getString(R.string.real_name_agreement_url)
    }
    /**
     * Unlike the four above, these three are compile-time literals and need no context.
     */
    const val CMAgreement = "https://wap.cmpassport.com/resources/html/contract.html"

    /**
     * 中国电信
     */
    const val CTAgreement = "https://e.189.cn/sdk/agreement/detail.do"

    /**
     * 联通
     */
    const val CUAgreement = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true"
}
