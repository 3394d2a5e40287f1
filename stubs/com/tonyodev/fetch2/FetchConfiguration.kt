// Stand-in for Fetch2's configuration (com.tonyodev.fetch2), not the real library: namespace,
// parallel downloads, retries, the OkHttp downloader and the notification manager of a Fetch.
package com.tonyodev.fetch2

import android.content.Context
import com.tonyodev.fetch2okhttp.OkHttpDownloader

class FetchConfiguration private constructor(builder: Builder) {
    val appContext: Context = builder.context.applicationContext ?: builder.context
    val namespace = builder.namespace
    val loggingEnabled = builder.loggingEnabled
    val concurrentLimit = builder.concurrentLimit
    val autoRetryMaxAttempts = builder.autoRetryMaxAttempts
    /**
     * Without a downloader this falls back to OkHttpDownloader, while Fetch2's default is its
     * HttpURLConnection-based downloader.
     */
    val httpDownloader = builder.httpDownloader ?: OkHttpDownloader()
    val fetchNotificationManager = builder.notificationManager

    class Builder(internal val context: Context) {
        internal var namespace = "LibGlobalFetchLib"
        internal var loggingEnabled = false
        internal var concurrentLimit = 1
        internal var autoRetryMaxAttempts = 0
        internal var httpDownloader: OkHttpDownloader? = null
        internal var notificationManager: FetchNotificationManager? = null

        fun enableLogging(enabled: Boolean) = apply { loggingEnabled = enabled }
        fun setNamespace(namespace: String?) = apply { if (!namespace.isNullOrEmpty()) this.namespace = namespace }
        fun setDownloadConcurrentLimit(limit: Int) = apply { concurrentLimit = maxOf(1, limit) }
        fun setAutoRetryMaxAttempts(attempts: Int) = apply { autoRetryMaxAttempts = maxOf(0, attempts) }
        fun setHttpDownloader(downloader: OkHttpDownloader) = apply { httpDownloader = downloader }
        fun setNotificationManager(manager: FetchNotificationManager?) = apply { notificationManager = manager }
        fun build() = FetchConfiguration(this)
    }
}
