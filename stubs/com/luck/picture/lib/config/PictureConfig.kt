// Stand-in for PictureSelector's constants (com.luck.picture.lib), not the real library.
package com.luck.picture.lib.config

object PictureConfig {
    const val SINGLE = 1
    const val MULTIPLE = 2
    const val CHOOSE_REQUEST = 188
}

object PictureMimeType {
    @JvmStatic
    fun ofImage() = 1
}
