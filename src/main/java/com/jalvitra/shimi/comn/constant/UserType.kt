/*
 * User role strings; Manager sits beside the four roles in the doc comment and holds the same
 * value as UserOperaType.Manager.
 */
package com.jalvitra.shimi.comn.constant

/**
 * 用户角色（Anchor：主播;Viewer：观众;Customer:客服;Visitor:游客;）
 */
object UserType {
    const val Anchor = "Anchor"
    const val Viewer = "Viewer"
    const val Customer = "Customer"
    const val Visitor = "Visitor"
    /*管理员*/
    const val Manager = "Manager"
}
