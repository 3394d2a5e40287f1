/*
 * Two string codes for the places where a seal is shown.
 */
package com.jalvitra.shimi.comn.constant

object SealShowType {
    const val Homepage = "Homepage"//个人主页
    const val Family = "Family"//家族房展示印章
}
