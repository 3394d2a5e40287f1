/*
 * String codes for how a behavior guide appears: card or popup.
 */
package com.jalvitra.shimi.comn.constant

/**
 * 行为引导弹出形式：
 *  卡片/弹窗
 */
object GuideShowType {
    const val CARD = "Card"
    const val POPUP = "Popup"
}
