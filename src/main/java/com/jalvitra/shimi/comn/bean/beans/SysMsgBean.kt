/*
 * Parcelable data class holding one system message's display fields; every field defaults to an
 * empty string.
 */
package com.jalvitra.shimi.comn.bean.beans

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SysMsgBean(
    var subTitle: String = "",
    var touchValue: String = "",
    var touchType: String = "",
    var icon: String = "",
    var pic: String = "",
    var title: String = "",
    var body: String = ""
) : Parcelable
