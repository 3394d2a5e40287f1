/*
 * Lowercase operation codes for ImageActivity: report, or save locally.
 */
package com.jalvitra.shimi.comn.constant

/**
 * image_operate是字符串 【report】:举报功能、【save】:保存到本地
 */
object ImageActivityOperate {
    const val REPORT = "report"
    const val SAVE = "save"
}
