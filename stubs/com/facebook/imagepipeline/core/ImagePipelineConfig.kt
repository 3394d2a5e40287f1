// Stand-in for Fresco's ImagePipelineConfig (com.facebook.fresco), not the real library: the disk
// cache, the OkHttp client the images are fetched with, and whether decoding downsamples.
package com.facebook.imagepipeline.core

import android.content.Context
import com.facebook.cache.disk.DiskCacheConfig
import okhttp3.OkHttpClient

class ImagePipelineConfig private constructor(builder: Builder) {
    val context: Context = builder.context.applicationContext ?: builder.context
    val mainDiskCacheConfig: DiskCacheConfig = builder.mainDiskCacheConfig ?: DiskCacheConfig.newBuilder(context).build()
    val okHttpClient: OkHttpClient = builder.okHttpClient ?: OkHttpClient()
    val isDownsampleEnabled: Boolean = builder.downsampleEnabled
    val experiments = ImagePipelineExperiments(builder.experiments)

    class Builder internal constructor(internal val context: Context) {
        internal var mainDiskCacheConfig: DiskCacheConfig? = null
        internal var okHttpClient: OkHttpClient? = null
        internal var downsampleEnabled = false
        internal val experiments = ImagePipelineExperiments.Builder(this)

        fun setMainDiskCacheConfig(config: DiskCacheConfig?): Builder = apply { mainDiskCacheConfig = config }

        fun setDownsampleEnabled(enabled: Boolean): Builder = apply { downsampleEnabled = enabled }

        fun experiment(): ImagePipelineExperiments.Builder = experiments

        fun build() = ImagePipelineConfig(this)
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)
    }
}

class ImagePipelineExperiments internal constructor(builder: Builder) {
    /** Kept for the callers; this stand-in decodes each image in one go, so there is nothing to cancel. */
    val isDecodeCancellationEnabled = builder.decodeCancellationEnabled

    class Builder internal constructor(private val configBuilder: ImagePipelineConfig.Builder) {
        internal var decodeCancellationEnabled = false

        fun setDecodeCancellationEnabled(enabled: Boolean): ImagePipelineConfig.Builder {
            decodeCancellationEnabled = enabled
            return configBuilder
        }
    }
}
