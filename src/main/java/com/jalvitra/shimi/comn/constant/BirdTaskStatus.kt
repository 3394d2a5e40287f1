/*
 * String tags for the three task states; each value equals its name.
 */
package com.jalvitra.shimi.comn.constant

/**
 * 任务状态:未完成/未领取/已领取
 */
object BirdTaskStatus {


    const val NotFinish = "NotFinish"
    const val NotReceive = "NotReceive"
    const val Received = "Received"

}
