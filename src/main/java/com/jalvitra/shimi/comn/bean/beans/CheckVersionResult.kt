package com.jalvitra.shimi.comn.bean.beans

/**
 * 版本信息（FindNewsResult.version）: the latest published version, its APK's URL and its notes.
 */
data class CheckVersionResult(
    var versionName: String = "",
    var url: String = "",
    var content: String = ""
)
