// Stand-in for Fetch2's downloader (com.tonyodev.fetch2), not the real library: each enqueued
// request is fetched with the configuration's OkHttpClient on a background thread (up to the
// concurrent limit at once), written to the request's file, and retried up to the configured
// number of times on a network failure. Listeners hear of it on the main thread.
package com.tonyodev.fetch2

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.tonyodev.fetch2core.DownloadBlock
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors

class Fetch private constructor(private val config: FetchConfiguration) {
    val namespace: String get() = config.namespace

    @Volatile
    var isClosed = false
        private set

    private val listeners = CopyOnWriteArraySet<FetchListener>()
    val listenerSet: Set<FetchListener> get() = listeners
    /**
     * Downloads live only in this map while they run and are dropped on completion or failure;
     * Fetch2 keeps them in a database under the namespace.
     */
    private val active = ConcurrentHashMap<Int, Download>()
    private val main = Handler(Looper.getMainLooper())
    private val executor = Executors.newFixedThreadPool(config.concurrentLimit) { r ->
        Thread(r, "fetch-$namespace").apply { isDaemon = true }
    }

    fun addListener(listener: FetchListener): Fetch = apply { listeners.add(listener) }

    fun enqueue(request: Request): Fetch {
        check(!isClosed) { "Fetch $namespace is closed" }
        val download = Download(request, namespace)
        if (active.putIfAbsent(request.id, download) != null) return this
        tell { it.onAdded(download) }
        tell { it.onQueued(download, false) }
        executor.execute { run(download) }
        return this
    }

    fun close() {
        isClosed = true
        executor.shutdownNow()
    }

    private fun tell(event: (FetchListener) -> Unit) {
        main.post { listeners.forEach(event) }
    }

    private fun update(download: Download, block: DownloadBlock, startedAt: Long) {
        val perSecond = download.downloaded * 1000 / maxOf(1L, System.currentTimeMillis() - startedAt)
        val eta = if (download.total > 0 && perSecond > 0) (download.total - download.downloaded) * 1000 / perSecond else -1L
        config.fetchNotificationManager?.postDownloadUpdate(download)
        tell {
            it.onDownloadBlockUpdated(download, block, 1)
            it.onProgress(download, eta, perSecond)
        }
    }

    private fun run(download: Download) {
        val block = object : DownloadBlock {
            override val downloadId get() = download.id
            override val blockPosition get() = 0
            override val startByte get() = 0L
            override val endByte get() = download.total
            override val downloadedBytes get() = download.downloaded
            override fun toString() = "DownloadBlock(${download.id}, ${download.downloaded}/${download.total})"
        }
        download.status = Status.DOWNLOADING
        tell { it.onStarted(download, listOf(block), 1) }
        var attempt = 0
        while (true) {
            try {
                transfer(download, block)
                break
            } catch (e: Exception) {
                // Each retry starts the transfer over from byte 0, and an HTTP error status is
                // never retried; Fetch2 can resume a partly written file from its downloaded
                // bytes.
                if (e !is HttpFailure && attempt++ < config.autoRetryMaxAttempts && !isClosed) continue
                if (config.loggingEnabled) Log.w("Fetch", "download ${download.url} failed", e)
                download.status = Status.FAILED
                download.error = when (e) {
                    is HttpFailure -> Error.REQUEST_NOT_SUCCESSFUL
                    is UnknownHostException -> Error.UNKNOWN_HOST
                    is SocketTimeoutException -> Error.CONNECTION_TIMED_OUT
                    is FileNotFoundException -> Error.FILE_NOT_CREATED
                    else -> Error.UNKNOWN
                }
                active.remove(download.id)
                config.fetchNotificationManager?.postDownloadUpdate(download)
                tell { it.onError(download, download.error, e) }
                return
            }
        }
        download.status = Status.COMPLETED
        active.remove(download.id)
        config.fetchNotificationManager?.postDownloadUpdate(download)
        tell { it.onCompleted(download) }
    }

    private fun transfer(download: Download, block: DownloadBlock) {
        val startedAt = System.currentTimeMillis()
        val call = config.httpDownloader.client.newCall(okhttp3.Request.Builder().url(download.url).build())
        call.execute().use { response ->
            val body = response.body()
            if (!response.isSuccessful || body == null) throw HttpFailure(response.code())
            download.total = body.contentLength()
            download.downloaded = 0
            val file = File(download.file)
            file.parentFile?.mkdirs()
            var reportedAt = 0L
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        download.downloaded += read
                        // Progress is reported at most every 500 ms, a fixed interval here, where
                        // Fetch2 takes the interval from its configuration.
                        if (System.currentTimeMillis() - reportedAt >= 500) {
                            reportedAt = System.currentTimeMillis()
                            update(download, block, startedAt)
                        }
                    }
                }
            }
        }
        download.total = download.downloaded
        update(download, block, startedAt)
    }

    private class HttpFailure(code: Int) : IOException("HTTP $code")

    companion object {
        @JvmStatic
        fun getInstance(fetchConfiguration: FetchConfiguration): Fetch = Fetch(fetchConfiguration)
    }
}
