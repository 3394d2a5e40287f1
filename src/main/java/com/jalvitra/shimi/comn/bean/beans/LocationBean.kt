/*
 * Holds coordinates and region names; @Parcelize generates the Parcelable code, so instances can
 * be put into Bundles.
 */
package com.jalvitra.shimi.comn.bean.beans

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocationBean(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var province: String = "",
    var city: String = "",
    var district: String = ""
) : Parcelable
