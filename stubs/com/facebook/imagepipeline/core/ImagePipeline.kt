// Stand-in for Fresco's ImagePipeline (com.facebook.fresco), not the real library. An http(s) image
// is served from the disk cache when it is there, else fetched over the config's OkHttpClient on a
// background thread and stored in the cache; other URIs (file, content) are read through the
// ContentResolver. Decoding uses BitmapFactory (downsampled to the asked size when the config
// allows), and results arrive on the main thread.
package com.facebook.imagepipeline.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.facebook.binaryresource.FileBinaryResource
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.cache.disk.FileCache
import okhttp3.Request
import java.io.File
import java.io.InputStream
import java.util.concurrent.Executors

class ImagePipeline internal constructor(private val config: ImagePipelineConfig, private val fileCache: FileCache) {
    private val executor = Executors.newFixedThreadPool(3) { r -> Thread(r, "image-pipeline").apply { isDaemon = true } }
    private val main = Handler(Looper.getMainLooper())

    /** Brings [url] into the disk cache unless it is there; [onDone] gets the cached file, or null on failure. */
    fun prefetchToDiskCache(url: String, onDone: ((File?) -> Unit)? = null) {
        executor.execute {
            val file = fetchToDisk(url)
            if (onDone != null) main.post { onDone(file) }
        }
    }

    /** Gets and decodes [uri], at about [width] x [height] pixels when both are above 0. */
    fun fetchDecodedImage(uri: Uri, width: Int, height: Int, onResult: (Bitmap?) -> Unit) {
        executor.execute {
            val bitmap = try {
                if (uri.scheme == "http" || uri.scheme == "https") {
                    fetchToDisk(uri.toString())?.let { file -> decode(width, height) { file.inputStream() } }
                } else {
                    decode(width, height) { config.context.contentResolver.openInputStream(uri) }
                }
            } catch (e: Exception) {
                Log.w(TAG, "cannot load $uri", e)
                null
            }
            main.post { onResult(bitmap) }
        }
    }

    private fun fetchToDisk(url: String): File? {
        val key = SimpleCacheKey(url)
        (fileCache.getResource(key) as? FileBinaryResource)?.let { return it.file }
        return try {
            config.okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    Log.w(TAG, "fetch $url: HTTP ${response.code()}")
                    null
                } else {
                    (fileCache.insert(key) { out -> body.byteStream().copyTo(out) } as? FileBinaryResource)?.file
                }
            }
        } catch (e: Exception) {
            Log.w(TAG, "fetch $url failed", e)
            null
        }
    }

    private fun decode(width: Int, height: Int, open: () -> InputStream?): Bitmap? {
        val options = BitmapFactory.Options()
        if (config.isDownsampleEnabled && width > 0 && height > 0) {
            options.inJustDecodeBounds = true
            open()?.use { BitmapFactory.decodeStream(it, null, options) }
            var sample = 1
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) sample *= 2
            options.inJustDecodeBounds = false
            options.inSampleSize = sample
        }
        return open()?.use { BitmapFactory.decodeStream(it, null, options) }
    }

    private companion object {
        const val TAG = "ImagePipeline"
    }
}
