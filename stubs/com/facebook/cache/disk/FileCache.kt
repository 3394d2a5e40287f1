// Stand-in for Fresco's disk cache (com.facebook.fresco), not the real library: one file per key
// (named by the SHA-1 of the key's URL) in the configured folder; the oldest files go once the
// folder outgrows the configured size.
package com.facebook.cache.disk

import com.facebook.binaryresource.BinaryResource
import com.facebook.binaryresource.FileBinaryResource
import com.facebook.cache.common.CacheErrorLogger.CacheErrorCategory
import com.facebook.cache.common.CacheKey
import com.facebook.cache.common.WriterCallback
import java.io.File
import java.io.IOException
import java.security.MessageDigest

interface FileCache {
    fun getResource(key: CacheKey): BinaryResource?

    fun hasKey(key: CacheKey): Boolean

    fun insert(key: CacheKey, callback: WriterCallback): BinaryResource?
}

class DiskStorageCache(private val config: DiskCacheConfig) : FileCache {
    private val directory: File
        get() = File(config.baseDirectoryPathSupplier.get(), config.baseDirectoryName)

    private fun fileOf(key: CacheKey): File {
        val digest = MessageDigest.getInstance("SHA-1").digest(key.uriString.toByteArray())
        return File(directory, digest.joinToString("") { "%02x".format(it) } + ".cnt")
    }

    override fun getResource(key: CacheKey): BinaryResource? {
        val file = fileOf(key)
        if (!file.exists()) return null
        file.setLastModified(System.currentTimeMillis())
        return FileBinaryResource(file)
    }

    override fun hasKey(key: CacheKey) = fileOf(key).exists()

    @Synchronized
    override fun insert(key: CacheKey, callback: WriterCallback): BinaryResource? {
        val file = fileOf(key)
        val temp = File(directory, file.name + ".tmp" + Thread.currentThread().id)
        try {
            if (!directory.isDirectory && !directory.mkdirs()) throw IOException("cannot create $directory")
            temp.outputStream().use { callback.write(it) }
            if (!temp.renameTo(file)) throw IOException("cannot rename $temp")
        } catch (e: IOException) {
            temp.delete()
            config.cacheErrorLogger.logError(CacheErrorCategory.WRITE_CREATE_TEMPFILE, javaClass, "insert", e)
            // A failed write is logged and gives null in this stub, unlike Fresco's
            // DiskStorageCache, whose insert throws the IOException to the caller.
            return null
        }
        trim()
        return FileBinaryResource(file)
    }

    private fun trim() {
        val files = directory.listFiles { f -> f.name.endsWith(".cnt") }?.sortedByDescending { it.lastModified() } ?: return
        var size = 0L
        for (f in files) {
            size += f.length()
            if (size > config.maxCacheSize && !f.delete()) {
                config.cacheErrorLogger.logError(CacheErrorCategory.EVICTION, javaClass, "evict $f", null)
            }
        }
    }
}
