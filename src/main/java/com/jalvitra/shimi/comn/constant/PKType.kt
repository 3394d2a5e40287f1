/*
 * Codes for PK kinds; the values mix cases, such as Normal for PK and DYNAMIC, so match them
 * exactly.
 */
package com.jalvitra.shimi.comn.constant

object PKType {

    /**
     * The value YUESAI differs from the constant name MONTH_PK, so search by value when tracing
     * uses.
     */
    const val MONTH_PK = "YUESAI"

    /**
     * 地主
     */
    const val LANDLORD = "Landlord"

    /**
     * 普通pk
     */
    const val PK = "Normal"

    /**
     * 动态
     */
    const val DYNAMIC = "DYNAMIC"

    /**
     * 世界杯
     */
    const val WORLDCUP = "WORLDCUP"

}
