package com.jalvitra.shimi.comn.constant

/**
 * 悬浮球连麦状态
 */
object GlobalFloatView {

    /**
     * 退出直播间显示小窗
     */
    const val RoomAudio = 1

    /**
     * 视频匹配状态
     */
    const val VideoMatch = 2

    /**
     * 首次进入应用，引导下载悬浮球
     */
    const val GuideDownload = 3

    /**
     * 结束直播的悬浮球
     */
    const val LastLiveRoom = 4
}
