/*
 * Lowercase string keys for privacy categories. The exception is PERSONALISE, whose value starts
 * with an uppercase letter.
 */
package com.jalvitra.shimi.comn.constant

object PrivacyEnums {
    const val PRIVATE_CAMERA = "camera"
    const val PRIVACY_MIKE = "mike"
    const val PRIVATE_FLIE = "file"
    const val PRIVACY_ADDRESS = "address"
    const val PRIVACY_NOTIFICATION = "notification"
    const val PERSONALISE = "Personalise"
}
