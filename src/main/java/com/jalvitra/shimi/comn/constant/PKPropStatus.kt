package com.jalvitra.shimi.comn.constant

/**
 * Fail shares its value with PKTaskStatus.Fail, so the object alone distinguishes them.
 */
object PKPropStatus {

    // 未使用  UnUse
    const val UnUse = "UnUse"
    // 已使用   Used
    const val Used = "Used"
    // 使用失败   Fail
    const val Fail = "Fail"
    // 生效  Effect
    const val Effect = "Effect"

    // 竞争  Competing
    const val Competing = "Competing"



}
