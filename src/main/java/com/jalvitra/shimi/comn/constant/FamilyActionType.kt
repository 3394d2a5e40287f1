/*
 * String codes for family voice pack actions: Voice or Music.
 */
package com.jalvitra.shimi.comn.constant

/**
 * 语音包
 */
object FamilyActionType {
    const val Voice = "Voice"
    const val Music = "Music"
}
