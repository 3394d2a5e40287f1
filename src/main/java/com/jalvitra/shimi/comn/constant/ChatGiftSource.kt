package com.jalvitra.shimi.comn.constant

/**
 * 礼物来源
 */
object ChatGiftSource {
    /**
     * 引导送礼物用户
     */
    const val ChatGuide = "ChatGuide"

    /**
     * 福利送礼页用户
     */
    const val ChatBenefit = "ChatBenefit"
}
