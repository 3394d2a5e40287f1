/*
 * Player cache limits and cache folder name; MaxDurationS is a Long while MaxSizeMB is an Int.
 */
package com.jalvitra.shimi.comn.constant

object AliPlayerConfig {

    const val MaxDurationS = 100L

    const val MaxSizeMB = 500

    /**
     * 缓存文件夹
     */
    const val cacheFile = "aliPlayer"

}
