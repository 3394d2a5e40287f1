// Stand-in for PictureSelector (com.luck.picture.lib, the device gallery and camera picker), not
// the real library. A plain stand-in: the options are accepted, no gallery opens, and the result
// holds no selection.
package com.luck.picture.lib

import android.app.Activity
import android.content.Intent
import com.luck.picture.lib.entity.LocalMedia

class PictureSelector private constructor(private val activity: Activity) {
    fun openGallery(mimeType: Int) = PictureSelectionModel()

    companion object {
        @JvmStatic
        fun create(activity: Activity) = PictureSelector(activity)

        @JvmStatic
        fun obtainMultipleResult(data: Intent?): MutableList<LocalMedia> = ArrayList()
    }
}

class PictureSelectionModel internal constructor() {
    fun theme(themeStyleId: Int) = this
    fun minSelectNum(num: Int) = this
    fun imageSpanCount(count: Int) = this
    fun selectionMode(mode: Int) = this
    fun previewImage(enable: Boolean) = this
    fun isCamera(enable: Boolean) = this
    fun isZoomAnim(enable: Boolean) = this
    fun imageFormat(suffix: String) = this
    fun enableCrop(enable: Boolean) = this
    fun compress(enable: Boolean) = this
    fun synOrAsy(sync: Boolean) = this
    fun glideOverride(width: Int, height: Int) = this
    fun isGif(enable: Boolean) = this
    fun previewEggs(enable: Boolean) = this
    fun minimumCompressSize(kb: Int) = this
    fun withAspectRatio(x: Int, y: Int) = this
    fun hideBottomControls(hide: Boolean) = this
    fun freeStyleCropEnabled(enable: Boolean) = this
    fun isDragFrame(enable: Boolean) = this
    fun scaleEnabled(enable: Boolean) = this
    /**
     * No activity is started here, so onActivityResult never receives requestCode; PictureSelector
     * itself starts its picker activity for that result.
     */
    fun forResult(requestCode: Int) {}
}
