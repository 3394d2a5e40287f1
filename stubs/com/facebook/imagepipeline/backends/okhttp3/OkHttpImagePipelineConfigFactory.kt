// Stand-in for Fresco's OkHttp backend (com.facebook.fresco:imagepipeline-okhttp3), not the real
// library: a pipeline config whose images are fetched over the given OkHttpClient.
package com.facebook.imagepipeline.backends.okhttp3

import android.content.Context
import com.facebook.imagepipeline.core.ImagePipelineConfig
import okhttp3.OkHttpClient

object OkHttpImagePipelineConfigFactory {
    @JvmStatic
    fun newBuilder(context: Context, okHttpClient: OkHttpClient): ImagePipelineConfig.Builder =
        ImagePipelineConfig.newBuilder(context).also { it.okHttpClient = okHttpClient }
}
