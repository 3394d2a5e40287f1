/*
 * Holds the recent post picture links and today's post count.
 */
package com.jalvitra.shimi.comn.bean

data class PostBean(
    var lastPostPics: List<String> = listOf(),
    // 今日发文数量
    var postNum: Int = 0
)
