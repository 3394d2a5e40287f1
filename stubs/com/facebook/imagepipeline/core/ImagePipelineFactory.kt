// Stand-in for Fresco's ImagePipelineFactory (com.facebook.fresco), not the real library: holds
// the disk cache and the image pipeline made from one config.
package com.facebook.imagepipeline.core

import com.facebook.cache.disk.DiskStorageCache
import com.facebook.cache.disk.FileCache

class ImagePipelineFactory(val config: ImagePipelineConfig) {
    val mainFileCache: FileCache = DiskStorageCache(config.mainDiskCacheConfig)
    val imagePipeline = ImagePipeline(config, mainFileCache)
}
