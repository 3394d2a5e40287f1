/*
 * Holds one list video's play URL and media id, both empty by default.
 */
package com.jalvitra.shimi.comn.bean.beans

/**
 * 视频列表的一条视频
 */
class VideoDetailBean {
    var playUrl: String = ""
    var mediaId: String = ""
}
