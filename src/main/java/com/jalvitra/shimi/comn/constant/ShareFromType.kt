/*
 * Two share-origin codes whose values equal their names, both prefixed with Share_.
 */
package com.jalvitra.shimi.comn.constant

object ShareFromType {
    const val Share_Comment = "Share_Comment"//朋友圈-评论点赞分享

    const val Share_Dynamic = "Share_Dynamic"//朋友圈-动态分享
}
