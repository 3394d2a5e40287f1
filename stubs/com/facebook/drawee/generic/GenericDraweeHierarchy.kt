// Stand-in for Fresco's GenericDraweeHierarchy (com.facebook.fresco), not the real library: the
// scale type and corner rounding of a SimpleDraweeView's image, applied to the view itself.
package com.facebook.drawee.generic

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import com.facebook.drawee.drawable.ScalingUtils

class GenericDraweeHierarchy(private val view: ImageView) {
    var actualImageScaleType: ScalingUtils.ScaleType? = ScalingUtils.ScaleType.CENTER_CROP
        set(value) {
            field = value
            view.scaleType = (value ?: ScalingUtils.ScaleType.CENTER_CROP).imageViewScaleType
        }

    var roundingParams: RoundingParams? = null
        set(value) {
            field = value
            view.outlineProvider = if (value == null) ViewOutlineProvider.BACKGROUND else object : ViewOutlineProvider() {
                override fun getOutline(v: View, outline: Outline) {
                    outline.setRoundRect(0, 0, v.width, v.height, value.cornersRadius)
                }
            }
            view.clipToOutline = value != null
        }

    init {
        view.scaleType = ImageView.ScaleType.CENTER_CROP
    }
}
