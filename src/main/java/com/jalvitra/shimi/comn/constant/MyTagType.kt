/*
 * Two tag kinds, Auth and Like, as case-sensitive string codes.
 */
package com.jalvitra.shimi.comn.constant

object MyTagType {

    const val AUTH = "Auth"
    const val LIKE = "Like"
}
