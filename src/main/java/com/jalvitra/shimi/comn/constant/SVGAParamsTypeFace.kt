/*
 * Lowercase typeface identifiers that join a family name to an optional weight suffix such as
 * medium.
 */
package com.jalvitra.shimi.comn.constant

object SVGAParamsTypeFace {
    const val MI_SANS_MEDIUM = "mi_sans_medium"//小米体-medium
    const val MI_SANS_REGULAR = "mi_sans_regular"//小米体-regular
    const val ITALIC = "italic"//斜体
    const val ITALIC_MEDIUM = "italic_medium"//斜体-medium
}
