package com.jalvitra.shimi.comn.utils.permission

/**
 * The answer to one permission request; for several permissions name joins them with ", ".
 * shouldShowRequestPermissionRationale false on a denial means "don't ask again".
 */
data class Permission(
    val name: String,
    val granted: Boolean,
    val shouldShowRequestPermissionRationale: Boolean
)
