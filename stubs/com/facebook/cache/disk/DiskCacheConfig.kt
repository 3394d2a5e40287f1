// Stand-in for Fresco's DiskCacheConfig (com.facebook.fresco), not the real library: where the
// disk cache keeps its files, how large it may grow, and who hears of its errors.
package com.facebook.cache.disk

import android.content.Context
import com.facebook.cache.common.CacheErrorLogger
import com.facebook.common.internal.Supplier
import java.io.File

class DiskCacheConfig private constructor(builder: Builder) {
    val baseDirectoryPathSupplier: Supplier<File> = builder.baseDirectoryPathSupplier
        ?: Supplier { builder.context!!.applicationContext.cacheDir }
    val baseDirectoryName: String = builder.baseDirectoryName
    val maxCacheSize: Long = builder.maxCacheSize
    val cacheErrorLogger: CacheErrorLogger = builder.cacheErrorLogger ?: CacheErrorLogger { _, _, _, _ -> }

    /**
     * Unlike Fresco's builder, this one has no setters for the folder name or the size limit, so
     * those keep their defaults here.
     */
    class Builder internal constructor(internal val context: Context?) {
        internal var baseDirectoryPathSupplier: Supplier<File>? = null
        internal var baseDirectoryName = "image_cache"
        internal var maxCacheSize = 40L * 1024 * 1024
        internal var cacheErrorLogger: CacheErrorLogger? = null

        fun setBaseDirectoryPathSupplier(supplier: Supplier<File>): Builder = apply { baseDirectoryPathSupplier = supplier }

        fun setCacheErrorLogger(logger: CacheErrorLogger?): Builder = apply { cacheErrorLogger = logger }

        fun build() = DiskCacheConfig(this)
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context?) = Builder(context)
    }
}
