package com.jalvitra.shimi.comn.constant

/**
 * Description : <p>
 * 猜拳结果    石头、剪刀、布
 */
object FingerGuessingResult {
    //右边
    const val ROCK = "rock"
    /**
     * Values are lower case, unlike most string constants in this package.
     */
    const val SCISSORS = "scissors"

    //左边
    const val PAPER = "paper"
}
