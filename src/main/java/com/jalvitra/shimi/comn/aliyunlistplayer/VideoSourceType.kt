/*
 * Enumerates four video source kinds: URL, STS, live, and error-not-shown.
 */
package com.jalvitra.shimi.comn.aliyunlistplayer

enum class VideoSourceType {
    TYPE_URL,
    TYPE_STS,
    TYPE_LIVE,
    TYPE_ERROR_NOT_SHOW;
}
