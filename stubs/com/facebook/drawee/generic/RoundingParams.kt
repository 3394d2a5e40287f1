// Stand-in for Fresco's RoundingParams (com.facebook.fresco), not the real library: how an image's
// corners are rounded.
package com.facebook.drawee.generic

class RoundingParams private constructor(val cornersRadius: Float) {
    companion object {
        @JvmStatic
        fun fromCornersRadius(radius: Float) = RoundingParams(radius)
    }
}
