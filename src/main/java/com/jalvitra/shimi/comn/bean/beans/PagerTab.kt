package com.jalvitra.shimi.comn.bean.beans

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so tabs can travel in a Bundle or Intent.
 */
@Parcelize
data class PagerTab(
    var typeName: String = "",
    var typeCode: String = ""
) : Parcelable
