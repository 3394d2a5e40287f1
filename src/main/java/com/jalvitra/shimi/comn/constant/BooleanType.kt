package com.jalvitra.shimi.comn.constant

/**
 * 是/否
 */
object BooleanType {

    /**
     * 是
     */
    const val TRUE = "True"

    /**
     * 否
     */
    const val FALSE = "False"



}
