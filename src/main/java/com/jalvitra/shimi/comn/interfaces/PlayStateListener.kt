/*
 * Callback for integer playback status codes plus a separate first-render notification.
 */
package com.jalvitra.shimi.comn.interfaces

interface PlayStateListener {
    fun playState(code:Int)//1播放出第一帧，2长时间卡住，应该做自动恢复，3播放异常时可以进行在线容灾
    fun onFirstRenderListener()

}
