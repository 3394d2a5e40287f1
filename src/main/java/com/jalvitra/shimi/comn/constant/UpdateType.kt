/*
 * Three update type strings, each value the same as its constant name.
 */
package com.jalvitra.shimi.comn.constant

/**
 * 更新类型（Force:强制更新；None:无提醒;Recommend:建议）
 */
object UpdateType {
    const val Force = "Force"
    const val None = "None"
    const val Recommend = "Recommend"
}
