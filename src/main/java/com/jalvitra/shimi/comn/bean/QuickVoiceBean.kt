/*
 * Voice quick-check record with its link, remaining times, review status and refusal reason; the
 * playback and selection fields are declared outside the constructor, so Parcelize does not write
 * them to the parcel.
 */
package com.jalvitra.shimi.comn.bean

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * @Description:语音速查
 */
@Parcelize
data class QuickVoiceBean(
    var voiceUrl: String = "",
    // 剩余次数
    var remainTimes: Int = 0,
    // 语音提交状态
    var status: String = "",
    var statusText: String = "",
    // 拒绝原因
    var refuseReason: String = "",
    var voiceId: Long = 0L,
    var remark: String = "",
) : Parcelable {

    // 语音时长
    @IgnoredOnParcel
    var voiceLength: Long = 0L
        set(value) {
            field = value
            // Assigning a length also sets the progress to it, so voiceLength = 30000 gives
            // currentPlayProcess 30000.
            currentPlayProcess = value
        }

    // 是否处于播放状态
    @IgnoredOnParcel
    var play: Boolean = false

    // 当前播放进度
    @IgnoredOnParcel
    var currentPlayProcess: Long = 0L

    // 是否选择
    var select: Boolean = false
}
