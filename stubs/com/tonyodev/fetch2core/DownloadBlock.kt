// Stand-in for Fetch2's DownloadBlock (com.tonyodev.fetch2core), not the real library: one byte
// range of a download (the stand-in downloads each file as one block).
package com.tonyodev.fetch2core

interface DownloadBlock {
    val downloadId: Int
    val blockPosition: Int
    val startByte: Long
    val endByte: Long
    val downloadedBytes: Long
}
