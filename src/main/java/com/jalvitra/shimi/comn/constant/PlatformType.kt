/*
 * Enum of the two client platforms, with ordinals IOS 0 and ANDROID 1.
 */
package com.jalvitra.shimi.comn.constant

enum class PlatformType {
    IOS,
    ANDROID
}
