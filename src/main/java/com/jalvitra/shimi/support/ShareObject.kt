package com.jalvitra.shimi.support

/**
 * 当前进行中的微信分享，分享回调和分享日志读取
 * @param shareWay "Other" finishes without a share log
 * @param hasReport false when the share still has to be logged to the backend
 * @param shareKeyId the share key whose cooldown is reset once logged
 */
data class ShareObject(
    var shareWay: String = "",
    var hasReport: Boolean? = null,
    var shareKeyId: String? = null
)
