/*
 * Two mixed-case string codes that tell apart the two kinds of data.
 */
package com.jalvitra.shimi.comn.constant

object PublicStateCode {
    /**
     * 朋友圈-发布圈子数据类型
     */
    const val PUBLISH_DATA = "Publish_data"
    /**
     * 朋友圈-圈子数据类型
     */
    const val CIRCLE_DATA = "Circle_Data"
}
