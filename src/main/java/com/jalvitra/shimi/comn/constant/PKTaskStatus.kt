package com.jalvitra.shimi.comn.constant

/**
 * There are three states, and "Fail" equals PKPropStatus.Fail.
 */
object PKTaskStatus {

    //正在进行 Doing
    const val Doing = "Doing"

    // 完成 Finished
    const val Finished = "Finished"

    // 失败  Fail
    const val Fail = "Fail"

}
