package com.jalvitra.shimi.comn.bean.beans

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every field, so ADInfo must be a type it can write; current and unlockEpisode
 * default to 1, not 0.
 */
@Parcelize
data class Playlet(
    var corner: String = "", //角标
    var cover: String = "", //视频封面
    var totalEpisode: Int = 0, // 视频总集数
    var videoId: String = "", //视频id
    var videoName: String = "", //视频名
    var videoPlatform: String = "", //视频平台
    var finishStatus: String = "", //完结状态
    var adInfo: ADInfo? = null, //广告
    var current: Int = 1, //播放进度
    var unlockEpisode: Int = 1, //解锁集数
    var recordTime: Long = 0, //记录时间
    var playLogId: String = "" //播放记录id
) : Parcelable
