// Stand-in for Fresco's ScalingUtils (com.facebook.fresco), not the real library: the image scale
// types, each shown with the matching ImageView scale type.
package com.facebook.drawee.drawable

import android.widget.ImageView

object ScalingUtils {
    enum class ScaleType(internal val imageViewScaleType: ImageView.ScaleType) {
        FIT_XY(ImageView.ScaleType.FIT_XY),
        FIT_START(ImageView.ScaleType.FIT_START),
        FIT_CENTER(ImageView.ScaleType.FIT_CENTER),
        FIT_END(ImageView.ScaleType.FIT_END),
        CENTER(ImageView.ScaleType.CENTER),
        CENTER_INSIDE(ImageView.ScaleType.CENTER_INSIDE),
        CENTER_CROP(ImageView.ScaleType.CENTER_CROP)
    }
}
