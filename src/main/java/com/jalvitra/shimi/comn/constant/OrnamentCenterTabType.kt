/*
 * Four tab codes for head frame, chat bubble, car and medal.
 */
package com.jalvitra.shimi.comn.constant

object OrnamentCenterTabType {
    const val HEAD_FRAME  = "HeadFrame"

    const val CHAT_BUBBLE  = "ChatBubble"

    const val CAR  = "Car"

    const val MEDAL  = "Medal"


}
