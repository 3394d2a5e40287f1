/*
 * Relative paths of three SVGA animation files, all under the svga folder and declared as plain
 * vals.
 */
package com.jalvitra.shimi.comn.constant

object RunWaySVGAType {
    /**
     * 上分
     */
    val LOADING: String = "svga/loading.svga"

    /**
     * 上下分
     */
    val AIRSHIP: String = "svga/airship.svga"

    /**
     * 送礼
     */
    val AIRPLANE: String = "svga/airplane.svga"
}
