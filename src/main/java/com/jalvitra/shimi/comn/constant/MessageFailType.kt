/*
 * Codes for where a failure came from; MessageCfgPlatform.WEB reuses the WEB value.
 */
package com.jalvitra.shimi.comn.constant

object MessageFailType {
    /**
     * 融云
     */
    const val RONG_CLOUD = "RONG_CLOUD"
    /**
     * 上传
     */
    const val UPLOAD = "UPLOAD"
    /**
     * 网页
     */
    const val WEB = "WEB"
}
