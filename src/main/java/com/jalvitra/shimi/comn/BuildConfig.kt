package com.jalvitra.shimi.comn

/** Build values of the common module; the build number is appended to the app version in request headers. */
object BuildConfig {
    const val BUILD_NUMBER = "1"
}
