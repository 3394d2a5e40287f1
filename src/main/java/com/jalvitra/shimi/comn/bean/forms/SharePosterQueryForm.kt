/*
 * Query by a required share module code and an optional key id.
 */
package com.jalvitra.shimi.comn.bean.forms

class SharePosterQueryForm(
    // 请参见分享模块字典表
    var applyModule: String,
    var shareKeyId: String? = null
)
