/*
 * Serializable holder pairing a mutable anniversary list with an optional SingleCpTask that stays
 * null when no task is given.
 */
package com.jalvitra.shimi.comn.bean

import java.io.Serializable

data class CpGuideInfo(
    var anniversaryList: MutableList<SingleAnniversary> = arrayListOf(),
    var taskInfo: SingleCpTask? = null
): Serializable
