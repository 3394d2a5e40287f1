/*
 * Three meet states as strings that match their constant names: Not, Wait and Meet.
 */
package com.jalvitra.shimi.comn.constant

object MeetStatus {

    //不能见面Not
    const val Not = "Not"

    //等待见面Wait
    const val Wait = "Wait"

    //见面聊天Meet
    const val Meet = "Meet"
}
