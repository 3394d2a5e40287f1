/*
 * Holds two string constants naming the withdrawal channel types.
 */
package com.jalvitra.shimi.comn.constant

object WithdrawType {
    const val WXWithdraw = "Weixin"
    const val AliWithdraw = "Alipay"
}
