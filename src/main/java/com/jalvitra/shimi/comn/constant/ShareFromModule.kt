/*
 * String names of the modules a share can start from; each value equals its constant's name.
 */
package com.jalvitra.shimi.comn.constant

object ShareFromModule {
    const val Invite = "Invite"
    const val Program = "Program"
    const val Activity = "Activity"
    const val Fate = "Fate"
    const val CashChallenge = "CashChallenge"
}
