/*
 * Lowercase source codes telling where ImageActivity was opened from.
 */
package com.jalvitra.shimi.comn.constant

/**
 * ImageActivity from from_type
 */
object ImageActivityFrom {
    const val HOME = "home"
    const val CHAT = "chat"
    const val RN = "rn"
}
