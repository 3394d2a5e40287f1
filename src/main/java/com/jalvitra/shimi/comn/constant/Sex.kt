/*
 * Gender codes, plus getSexText, which maps each code to a Chinese label and any other input to
 * "".
 */
package com.jalvitra.shimi.comn.constant

object Sex {
    const val MALE = "Male"
    const val FEMALE = "Female"
    const val UNKOWN = "Unknow"

    fun getSexText(str: String): String = when (str) {
        MALE -> "男"
        FEMALE -> "女"
        UNKOWN -> "未知"
        else -> ""
    }
}
