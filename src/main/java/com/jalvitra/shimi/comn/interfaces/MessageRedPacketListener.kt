/*
 * No-argument callback asking the implementer to run its showAttention action.
 */
package com.jalvitra.shimi.comn.interfaces

interface MessageRedPacketListener {
    fun showAttention()
}
