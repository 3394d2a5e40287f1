/*
 * String codes for five marriage states; each value equals its constant name, so the name doubles
 * as the stored text.
 */
package com.jalvitra.shimi.comn.constant

object MarriageType {

    // 单身
    const val Single  = "Single"

    // 恋爱中
    const val InLove  = "InLove"

    // 已婚
    const val Married  = "Married"

    // 丧偶
    const val Widowed  = "Widowed"

    // 离婚
    const val Divorce  = "Divorce"

}
