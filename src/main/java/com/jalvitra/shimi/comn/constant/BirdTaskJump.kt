/*
 * String tags naming where a task sends the user; InviteFriend and Recharge hold the same strings
 * as in BannerTouchType.
 */
package com.jalvitra.shimi.comn.constant

object BirdTaskJump {
    const val Message = "Message"
    const val LiveRoom = "LiveRoom"
    const val AnonyVoiceCall = "AnonyVoiceCall"
    const val FriendHome = "FriendHome"
    const val InviteFriend = "InviteFriend"
    const val Recharge = "Recharge"
}
