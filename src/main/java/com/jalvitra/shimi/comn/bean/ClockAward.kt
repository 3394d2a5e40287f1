/*
 * Serializable award record with a name, a picture and two counters, which default to empty
 * strings and zero.
 */
package com.jalvitra.shimi.comn.bean

import java.io.Serializable

data class ClockAward(
    var awardName: String = "",
    var awardPic: String = "",
    var nowCount: Int = 0,
    var totalCount: Int = 0
) : Serializable
