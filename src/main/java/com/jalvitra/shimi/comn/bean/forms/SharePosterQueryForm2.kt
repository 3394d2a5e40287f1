/*
 * Query by a required share key type and an optional related id.
 */
package com.jalvitra.shimi.comn.bean.forms

class SharePosterQueryForm2(
    // 请参见分享关联类型字典表
    var shareKeyType: String,
    var relateId: String? = null
)
