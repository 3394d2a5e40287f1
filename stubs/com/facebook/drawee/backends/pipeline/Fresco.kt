// Stand-in for Fresco's entry point (com.facebook.fresco), not the real library: initialize() makes
// the pipeline (disk cache + fetcher) that SimpleDraweeView and the app's image code use.
package com.facebook.drawee.backends.pipeline

import android.content.Context
import com.facebook.imagepipeline.core.ImagePipeline
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImagePipelineFactory

object Fresco {
    @Volatile
    private var factory: ImagePipelineFactory? = null

    @JvmStatic
    @JvmOverloads
    fun initialize(context: Context, config: ImagePipelineConfig? = null) {
        factory = ImagePipelineFactory(config ?: ImagePipelineConfig.newBuilder(context).build())
    }

    @JvmStatic
    fun hasBeenInitialized() = factory != null

    @JvmStatic
    fun getImagePipelineFactory(): ImagePipelineFactory =
        factory ?: throw NullPointerException("ImagePipelineFactory was not initialized!")

    @JvmStatic
    fun getImagePipeline(): ImagePipeline = getImagePipelineFactory().imagePipeline
}
