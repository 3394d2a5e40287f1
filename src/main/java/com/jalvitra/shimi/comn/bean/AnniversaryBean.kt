/*
 * Serializable data class holding a mutable list of SingleAnniversary entries, empty by default.
 */
package com.jalvitra.shimi.comn.bean

import java.io.Serializable

data class AnniversaryBean(
    var dayList: MutableList<SingleAnniversary> = arrayListOf(),
) : Serializable
