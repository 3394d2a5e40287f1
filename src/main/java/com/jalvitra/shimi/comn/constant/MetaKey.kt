/*
 * The key text differs from the constant name, so when tracing uses, search by value too.
 */
package com.jalvitra.shimi.comn.constant

object MetaKey {
    /**
     * 渠道名称，字符串
     */
    const val DOWNLOAD_CHANNEL = "UMENG_CHANNEL"
}
