/*
 * Mutable data holder for one report record: String texts, two Boolean flags, two Long ids and an
 * optional list of picture strings.
 */
package com.jalvitra.shimi.comn.bean.beans

/**
 * pics is the only nullable field and defaults to null, not an empty list, so callers must
 * null-check it.
 */
data class ReportInfo(
    var createTime: String = "",
    var detail: String = "",
    var operate: Boolean = false,
    var pics: MutableList<String>? = null,
    var reportId: String = "",
    var reportType: String = "",
    var statusName: String = "",
    var targetNickName: String = "",
    var targetUserId: Long = 0L,
    var isShowTag: Boolean = false,
    var status: String = "",
    var effect: String = "",
    var statusContent: String = "",
    var recoverId: Long = 0L
)
