/*
 * Sort keys for comments, ordered either by heat or by time.
 */
package com.jalvitra.shimi.comn.constant

/**
 * 评论的排序
 */
object CommentOrderType {
    const val Heat = "Heat"
    const val Time = "Time"
}
