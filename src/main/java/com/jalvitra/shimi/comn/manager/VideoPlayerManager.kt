package com.jalvitra.shimi.comn.manager

/**
 * 列表内视频播放管理。
 * The home tabs stop playback through stopPlay whenever an item leaves the screen, but no code
 * starts an in-list player (startPlayMidVideo only picks the item), so there is never a player to
 * stop and stopPlay does nothing.
 */
object VideoPlayerManager {
    fun stopPlay() {
    }
}
