/*
 * String tags for call media; "Video" and "Voice" match CallRecordType.
 */
package com.jalvitra.shimi.comn.constant

object CallType {
    const val VIDEO_PHONE = "Video"
    const val VOICE_PHONE = "Voice"
}
