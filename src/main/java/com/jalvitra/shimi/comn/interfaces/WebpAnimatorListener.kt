/*
 * Three no-argument callbacks for the start, end and failure of playback.
 */
package com.jalvitra.shimi.comn.interfaces

/**
 * 动画播放器发送的消息
 */

interface WebpAnimatorListener {
    fun onEnd()
    fun onStart()
    fun onError()
}
