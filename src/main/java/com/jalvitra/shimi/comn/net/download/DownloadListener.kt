package com.jalvitra.shimi.comn.net.download

/** Progress of a file download (DownloadUtils): start, percent done, the saved file's path, or why it failed. */
interface DownloadListener {
    fun onStartDownload()
    fun onProgress(progress: Int)
    fun onFinishDownload(path: String)
    fun onFail(errorInfo: String)
}
