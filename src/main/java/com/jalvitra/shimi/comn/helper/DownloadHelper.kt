/*
 * Runs two Fetch download managers over the same OkHttp client: one saves general files under an
 * audio folder, the other saves APKs, shows notifications and may install the finished file. Each
 * Fetch and its configuration is built lazily on first use. The APK configuration pulls in the
 * notification manager, which in turn returns the APK Fetch. downloadApk stores the install flag
 * in object state, attaches the listener once, then enqueues. downloadCache only enqueues. Both
 * return silently when their Fetch is closed or the folder cannot be made.
 */
package com.jalvitra.shimi.comn.helper

import com.jalvitra.shimi.comn.init.CommonInit
import com.jalvitra.shimi.comn.net.Requests
import com.jalvitra.shimi.comn.suger.installApk
import com.jalvitra.shimi.comn.suger.logger
import com.jalvitra.shimi.comn.utils.FileUtils
import com.jalvitra.shimi.comn.utils.ToastUtils
import com.tonyodev.fetch2.AbstractFetchListener
import com.tonyodev.fetch2.DefaultFetchNotificationManager
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2okhttp.OkHttpDownloader
import java.io.File

object DownloadHelper {

    private const val FILE_DOWNLOAD = "file_download" //下载slug标识符
    private const val APK_DOWNLOAD = "apk_download" //下载slug标识符

    /**
     * General config: FILE_DOWNLOAD namespace, up to three parallel downloads, three retries, and
     * no notification manager, so these downloads show no progress notification.
     */
    internal val fetchConfiguration: FetchConfiguration by lazy {
        FetchConfiguration.Builder(CommonInit.instance.context)
            .enableLogging(false)
            .setNamespace(FILE_DOWNLOAD)
            .setDownloadConcurrentLimit(3)
            .setAutoRetryMaxAttempts(3) //最大重试次数
            .setHttpDownloader(OkHttpDownloader(Requests.imageClient))
            .build()
    }

    val currentDownloadFetch: Fetch by lazy {
        //fetch的初始化,不要重复初始化
        Fetch.getInstance(fetchConfiguration)
    }

    //apk的下载通知
    internal val notifyManager: DefaultFetchNotificationManager by lazy {
        object : DefaultFetchNotificationManager(CommonInit.instance.context) {
            //重写这里 适配自定义的FetchNotification
            override fun getFetchInstanceForNamespace(namespace: String): Fetch {
                logger("getFetchInstanceForNamespace=$namespace currentDownloadFetch=${currentApkDownloadFetch.namespace}")
                return currentApkDownloadFetch
            }
        }
    }

    //下载APK config
    internal val fetchApkConfiguration: FetchConfiguration by lazy {
        FetchConfiguration.Builder(CommonInit.instance.context)
            .enableLogging(false)
            .setNamespace(APK_DOWNLOAD)
            .setDownloadConcurrentLimit(3)
            .setAutoRetryMaxAttempts(3) //最大重试次数
            .setNotificationManager(notifyManager)//这里是进度与完成提示
            .setHttpDownloader(OkHttpDownloader(Requests.imageClient))
            .build()
    }

    val currentApkDownloadFetch: Fetch by lazy {
        Fetch.getInstance(fetchApkConfiguration)
    }

    /**
     * One flag shared by all APK downloads: the value from the latest downloadApk call decides
     * what happens when any later completion arrives, including downloads queued before that call.
     */
    internal var autoInstall: Boolean = false

    private val apkListener: AbstractFetchListener by lazy {
        object : AbstractFetchListener() {
            override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
                logger("onProgress 进度=${download.progress} etaInMilliSeconds=$etaInMilliSeconds downloadedBytesPerSecond=$downloadedBytesPerSecond")
            }

            override fun onCompleted(download: Download) {
                logger("onCompleted")
                // Installs only if the flag is set, the path is non-empty and the download came
                // from the APK namespace. If those hold but the file is gone, neither an install
                // nor a toast happens.
                if (autoInstall
                    && download.file.isNotEmpty()
                    && download.namespace == APK_DOWNLOAD
                ) {
                    val file = File(download.file)
                    if (file.exists()) {
                        CommonInit.instance.context.installApk(file)
                    }
                } else {
                    ToastUtils.show("下载完成了")
                }
            }

            override fun onPaused(download: Download) {
                logger("onPaused")
            }

            override fun onResumed(download: Download) {
                logger("onResumed")
            }

            override fun onError(download: Download, error: Error, throwable: Throwable?) {
                logger("onError=$error")
            }

            override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {
                logger("onDownloadBlockUpdated downloadBlock=$downloadBlock  totalBlocks=$totalBlocks")
            }

            override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {
                logger("onStarted totalBlocks=$totalBlocks")
            }
        }
    }

    fun downloadApk(resUrl: String, autoInstall: Boolean = true) {
        this.autoInstall = autoInstall
        if (currentApkDownloadFetch.isClosed) {
            logger("当前下载器不可用 已被关闭")
            return
        }
        // Without this check, each call would add the listener again and onCompleted would run
        // once per copy.
        if (!currentApkDownloadFetch.listenerSet.contains(apkListener)) {
            currentApkDownloadFetch.addListener(apkListener)
        }
        val downloadDir = FileUtils.createFileDir(FileUtils.getFilePath(CommonInit.instance.context) + "/apk")
        downloadDir ?: return
        val fileName = resUrl.substringAfterLast("/")
        val downloadFile = "${downloadDir.path}/${fileName}"
        val request = Request(resUrl, downloadFile)
        request.groupId = 100
        request.priority = Priority.HIGH
        request.networkType = NetworkType.ALL
        currentApkDownloadFetch.enqueue(request)
    }

    fun downloadCache(url: String) {
        if (currentDownloadFetch.isClosed) {
            logger("当前下载器不可用 已被关闭")
            return
        }
        val downloadDir = FileUtils.createFileDir(FileUtils.getFilePath(CommonInit.instance.context) + "/audio")
        downloadDir ?: return
        val fileName = url.substringAfterLast("/")
        // A File in a string template prints its path, so this builds the same kind of path as the
        // APK branch.
        val downloadFile = "${downloadDir}/${fileName}"
        val request = Request(url, downloadFile)
        request.priority = Priority.HIGH
        request.networkType = NetworkType.ALL
        // Enqueue returns at once; this method attaches no listener, so nothing here reports
        // completion or errors for cache downloads.
        currentDownloadFetch.enqueue(request)
    }
}
