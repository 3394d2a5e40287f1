/*
 * Three review status strings for tag gallery pictures, each value equal to its constant name.
 */
package com.jalvitra.shimi.comn.constant

/**
 * 标签图鉴图片审核状态
 */
object TagPicAuthStatus {

    const val Pass = "Pass"
    const val Reject = "Reject"
    const val Wait = "Wait"

}
