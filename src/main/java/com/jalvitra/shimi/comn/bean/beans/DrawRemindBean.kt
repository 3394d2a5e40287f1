/*
 * Holds a withdraw URL and a cash string; implements Serializable, so Java serialization can write
 * it.
 */
package com.jalvitra.shimi.comn.bean.beans

import java.io.Serializable

data class DrawRemindBean(
    var withdrawUrl: String = "",
    var cash: String = ""
) : Serializable
