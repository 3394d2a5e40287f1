/*
 * String tags for call record kinds; these are the same strings as CallType's two values.
 */
package com.jalvitra.shimi.comn.constant

object CallRecordType {
    const val Voice="Voice"
    const val Video="Video"
}
