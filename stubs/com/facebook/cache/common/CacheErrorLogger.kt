// Stand-in for Fresco's CacheErrorLogger (com.facebook.fresco), not the real library: told of the
// disk cache's read and write failures.
package com.facebook.cache.common

fun interface CacheErrorLogger {
    enum class CacheErrorCategory { READ_FILE, WRITE_CREATE_TEMPFILE, WRITE_UPDATE_FILE_NOT_FOUND, EVICTION, OTHER }

    fun logError(category: CacheErrorCategory, clazz: Class<*>, message: String, throwable: Throwable?)
}
