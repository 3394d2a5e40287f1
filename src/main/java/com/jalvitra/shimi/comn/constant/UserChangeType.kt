/*
 * Three list change type strings, each value the same as its constant name.
 */
package com.jalvitra.shimi.comn.constant

/**
 * 清单变化类型（New:新用户;Mod:编辑用户;Del:删除用户）
 */
object UserChangeType {
    const val New = "New"
    const val Mod = "Mod"
    const val Del = "Del"
}
