// Stand-in for Fresco's SimpleDraweeView (com.facebook.fresco), not the real library: an ImageView
// that shows an image URI through the stand-in image pipeline (disk cache, OkHttp fetch, decoding
// off the main thread), keeps an aspect ratio, and has a hierarchy for scale type and rounding.
package com.facebook.drawee.view

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.GenericDraweeHierarchy

open class SimpleDraweeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ImageView(context, attrs, defStyle) {

    val hierarchy = GenericDraweeHierarchy(this)

    /** Width / height; above 0, the side laid out as wrap_content (or 0) follows the other. */
    var aspectRatio = 0f
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    private var shownUri: Uri? = null

    fun setImageURI(uriString: String?) = setImageURI(uriString?.let { Uri.parse(it) })

    override fun setImageURI(uri: Uri?) = setImageURI(uri, 0, 0, null)

    /**
     * Shows [uri] decoded at about [width] x [height] pixels (0: as it is), then calls
     * [onFinalImageSet] with the bitmap (null when it could not be had). This form stands for
     * Fresco's image request with resize options and controller listener. A later call wins.
     */
    fun setImageURI(uri: Uri?, width: Int, height: Int, onFinalImageSet: ((Bitmap?) -> Unit)?) {
        shownUri = uri
        setImageDrawable(null)
        if (uri == null) return
        Fresco.getImagePipeline().fetchDecodedImage(uri, width, height) { bitmap ->
            if (shownUri == uri) {
                if (bitmap != null) setImageBitmap(bitmap)
                onFinalImageSet?.invoke(bitmap)
            }
        }
    }

    fun setActualImageResource(resourceId: Int) {
        shownUri = null
        setImageResource(resourceId)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val lp = layoutParams
        val adjustHeight = lp != null && (lp.height == 0 || lp.height == ViewGroup.LayoutParams.WRAP_CONTENT)
        val adjustWidth = lp != null && (lp.width == 0 || lp.width == ViewGroup.LayoutParams.WRAP_CONTENT)
        if (aspectRatio > 0 && adjustHeight && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            val width = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
            val height = (width / aspectRatio).toInt() + paddingTop + paddingBottom
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        } else if (aspectRatio > 0 && adjustWidth && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            val height = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom
            val width = (height * aspectRatio).toInt() + paddingLeft + paddingRight
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
