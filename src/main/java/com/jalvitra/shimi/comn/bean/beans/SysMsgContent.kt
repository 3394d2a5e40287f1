/*
 * Parcelable wrapper pairing a nullable SysMsgBean with an event code string.
 */
package com.jalvitra.shimi.comn.bean.beans

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SysMsgContent(
    var context: SysMsgBean? = null,
    var eventCode: String = ""
) : Parcelable
