package com.jalvitra.shimi.comn.constant

/**
 * H5 发送给RN的事件
 */
object H5Action {
    /**
     * The underscores on both sides are part of the event name.
     */
    const val ON_VIDEO_PLAY_BACK = "_onVideoPlaybackTime_" //视频播放时间
}
