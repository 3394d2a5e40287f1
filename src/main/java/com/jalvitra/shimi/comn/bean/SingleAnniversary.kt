/*
 * Holds one anniversary record's fields, each with a default, so it can be built without
 * arguments. Serializable lets it be passed whole in an Intent or Bundle.
 */
package com.jalvitra.shimi.comn.bean

import java.io.Serializable

data class SingleAnniversary(var birthday: String = "",
                             var diffDays: Int = 0,
                             var festivalName: String = "",
                             var festival: String = "",
                             var userId: Long = 0,
                             var pic: String = "",
                             var festivalDesc: String = ""
) : Serializable
