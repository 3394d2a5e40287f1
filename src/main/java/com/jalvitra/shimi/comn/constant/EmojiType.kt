/*
 * String codes for emoji kinds: normal, animation and privilege.
 */
package com.jalvitra.shimi.comn.constant

/**
 * 动态表情类型；NORMAL:表情、ANIMATION:动画、PREROGATIVE:特权
 */
object EmojiType {
    const val NORMAL = "NORMAL"
    const val ANIMATION = "ANIMATION"
    const val PREROGATIVE ="PREROGATIVE"
}
