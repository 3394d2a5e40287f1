/*
 * Holds one meme's id, file size, md5, and origin and thumb parameters.
 */
package com.jalvitra.shimi.comn.bean.beans

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcel code comes from the constructor properties.
 */
@Parcelize
data class SingleInternetMeme(
    var origin: InternetMemeParams = InternetMemeParams(),
    var thumb: InternetMemeParams = InternetMemeParams(),
    var id: String = "",
    var filesize: Int = 0,
    var md5: String = ""
) : Parcelable
