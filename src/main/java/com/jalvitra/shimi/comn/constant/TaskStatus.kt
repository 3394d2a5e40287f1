/*
 * Three task status strings, Wait, Finish and Expired, each value equal to its constant name.
 */
package com.jalvitra.shimi.comn.constant

/**
 * 任务：状态
 */
object TaskStatus {

    //待领取,Expired 已过期
    const val Wait = "Wait"
    const val Finish = "Finish"
    const val Expired = "Expired"

}
