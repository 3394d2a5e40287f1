package com.jalvitra.shimi.comn.bean.beans

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so tabs can travel in a Bundle or Intent. Serializable
 * too, so a HomePageTab holding tabs can be saved.
 */
@Parcelize
data class PagerTab(
    var typeName: String = "",
    var typeCode: String = ""
) : Parcelable, Serializable
