// Stand-in for Fresco's cache keys (com.facebook.fresco), not the real library. The image
// pipeline keys its disk cache entries by the image's URL string.
package com.facebook.cache.common

import java.io.OutputStream

interface CacheKey {
    val uriString: String
}

class SimpleCacheKey(key: String) : CacheKey {
    override val uriString: String = key

    override fun equals(other: Any?) = other is SimpleCacheKey && other.uriString == uriString

    override fun hashCode() = uriString.hashCode()

    override fun toString() = uriString
}

/** Writes one cache entry's bytes. */
fun interface WriterCallback {
    fun write(os: OutputStream)
}
