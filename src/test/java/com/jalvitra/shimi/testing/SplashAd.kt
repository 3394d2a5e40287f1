package com.jalvitra.shimi.testing

import android.graphics.Bitmap
import android.graphics.Color
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.drawee.backends.pipeline.Fresco
import com.jalvitra.shimi.comn.bean.beans.RoomBanner
import com.jalvitra.shimi.comn.constant.BannerResType
import com.jalvitra.shimi.comn.constant.BusiConstant
import com.jalvitra.shimi.comn.init.CommonInit
import java.io.File
import java.io.ObjectOutputStream

/**
 * Test data for the splash ad: nothing in the app writes the cached start banners, so this puts one
 * picture banner where WelcomeViewModel.readAds reads it and its picture in the image disk cache.
 */
object SplashAd {
    const val URL = "https://ads.test/start.png"

    fun cache(seconds: Int) {
        val banner = RoomBanner(resType = BannerResType.Pic, resUrl = URL, extJsonCfg = "{\"playSeconds\":$seconds}")
        val file = File(CommonInit.instance.app.filesDir, BusiConstant.ADFILENAME)
        ObjectOutputStream(file.outputStream()).use { it.writeObject(arrayListOf(banner)) }
        val picture = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40, 90, 160)) }
        Fresco.getImagePipelineFactory().mainFileCache.insert(SimpleCacheKey(URL)) { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
