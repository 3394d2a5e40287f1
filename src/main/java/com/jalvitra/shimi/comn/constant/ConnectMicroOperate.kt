package com.jalvitra.shimi.comn.constant

/**
 * 连麦状态
 */
object ConnectMicroOperate {

    /**
     * 开始连麦
     */
    val Progress = "Progress"

    /**
     * 创建连麦
     */
    val Create = "Create"

    /**
     * 拒绝连麦
     */
    val Reject = "Reject"

    /**
     * 挂断连麦
     */
    val Timeout = "Timeout"

    /**
     * 同意连麦
     */
    val Accept = "Accept"

    /**
     * 播放等待提示音
     */
    val Waiting = "Waiting"

    /**
     * 无操作
     */
    val None = "None"
}
