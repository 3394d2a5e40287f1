package com.jalvitra.shimi.comn.bean.forms

/**
 * A place as the backend takes it: coordinates as text plus the names of city, province and
 * district.
 */
open class LocationCommonForm(
    var latitude: String = "",
    var longitude: String = "",
    var city: String = "",
    var province: String = "",
    var district: String = ""
)
