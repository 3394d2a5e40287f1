/*
 * Web page links read lazily from string resources through CommonInit's context, so each is
 * resolved on first access and then cached for later reads.
 */
package com.jalvitra.shimi.comn.constant

import com.jalvitra.shimi.comn.R
import com.jalvitra.shimi.comn.helper.AppHelper
import com.jalvitra.shimi.comn.init.CommonInit

/**
 * 网页链接
 */
object WebUrlConstant {
    /**
     * The first read needs CommonInit.instance.context to be available; later reads reuse the
     * stored string.
     */
    val PERSONAL_COLLECTION_INFO: String by lazy {
        CommonInit.instance.context.getString(R.string.personal_collection_info_url)
    }//信息收集清单

    val THIRD_PARTY_INFORMATION_SHARING: String by lazy {
        CommonInit.instance.context.getString(R.string.third_party_information_sharing_url)
    }//第三方共享信息列表

    val PERSONAL_PROTECTION: String by lazy {
        CommonInit.instance.context.getString(R.string.personal_protection_url)
    }//个人信息保护规则

    /**
     * The report URL is the resource string with AppHelper.appFlavor appended directly, with no
     * separator added here.
     */
    val REPORT_SIMPLE_URL: String by lazy {
        CommonInit.instance.context.getString(R.string.report_simple_url) + AppHelper.appFlavor
    }//投诉举报

    val HELP_SERVICE_RELEASE: String by lazy { "" }//帮助与服务

}
