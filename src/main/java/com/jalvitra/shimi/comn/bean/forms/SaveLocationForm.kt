package com.jalvitra.shimi.comn.bean.forms

/**
 * The user's current location, saved once per main screen.
 */
class SaveLocationForm(
    latitude: String = "",
    longitude: String = "",
    city: String = "",
    province: String = "",
    district: String = ""
) : LocationCommonForm(latitude, longitude, city, province, district)
