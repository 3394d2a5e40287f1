package com.jalvitra.shimi.comn.utils

import android.graphics.Bitmap
import android.net.Uri
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.jalvitra.shimi.comn.helper.StringHelper

/**
 * Image loading over Fresco. Paths are turned into full URLs by StringHelper.getOssImgUrl, which is
 * also the key the disk cache keeps them under.
 */
object ImageUtils {

    private fun uriOf(url: String): Uri = Uri.parse(StringHelper.getOssImgUrl(url))

    /** Width and height in dp, the size the picture is decoded at. */
    fun loadImage(view: SimpleDraweeView, url: String, width: Float = 50f, height: Float = 50f) {
        val density = view.resources.displayMetrics.density
        loadImageInPx(view, url, (width * density).toInt(), (height * density).toInt())
    }

    fun loadImageNoResize(view: SimpleDraweeView, url: String) {
        view.setImageURI(uriOf(url))
    }

    fun loadImageInPx(view: SimpleDraweeView, url: String, width: Int, height: Int) {
        view.setImageURI(uriOf(url), width, height, null)
    }

    fun loadImageLocal(view: SimpleDraweeView, @DrawableRes resId: Int) {
        view.setActualImageResource(resId)
    }

    /** Lays the view out [width] pixels wide, its height following the picture's proportions. */
    fun loadImageWithWidth(view: SimpleDraweeView, url: String, width: Int) {
        view.setImageURI(uriOf(url), width, 1) { bitmap ->
            if (bitmap != null && bitmap.width > 0) resize(view, width, width * bitmap.height / bitmap.width)
        }
    }

    /** Lays the view out [height] pixels high, its width following the picture's proportions. */
    fun loadImageWithHeight(view: SimpleDraweeView, url: String, height: Int) {
        view.setImageURI(uriOf(url), 1, height) { bitmap ->
            if (bitmap != null && bitmap.height > 0) resize(view, height * bitmap.width / bitmap.height, height)
        }
    }

    private fun resize(view: SimpleDraweeView, width: Int, height: Int) {
        val lp = view.layoutParams ?: ViewGroup.LayoutParams(width, height)
        lp.width = width
        lp.height = height
        view.layoutParams = lp
    }

    /**
     * Fetches the picture into Fresco's disk cache (or reads it from there) and hands it to
     * [callback] on the main thread, decoded at about [size] x [size] pixels (0: full size), or
     * null when it could not be had.
     */
    fun requestImageForBitmap(url: String, callback: (Bitmap?) -> Unit, size: Int = 0) {
        Fresco.getImagePipeline().fetchDecodedImage(uriOf(url), size, size, callback)
    }
}
