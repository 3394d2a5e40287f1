/*
 * Two string codes that say whether the marriage choice is a first selection or a change.
 */
package com.jalvitra.shimi.comn.constant

object MarriageChooseType {

    /**
     * 首次进来选择
     */
    const val Init = "Init"

    /**
     * 更改
     */
    const val Update = "Update"

}
