package com.jalvitra.shimi.comn.constant

/**
 * "Colorful" is contained in "SSColorful", so match whole values, not substrings.
 */
object MessageDisplayType {

    //  正常 彩色 Colorful
    const val COLORFUL = "Colorful"

    //  闪闪-彩色 SSColorful
    const val SSCOLORFUL = "SSColorful"

    // 神秘人 Mystery
    const val MYSTERY = "Mystery"

    //  特聊 ChatMode
    const val CHATMODE = "ChatMode"

}
