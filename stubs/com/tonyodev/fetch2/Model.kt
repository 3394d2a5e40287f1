// Stand-in for Fetch2's model types (com.tonyodev.fetch2), not the real library: requests, the
// downloads made from them, and their enums.
package com.tonyodev.fetch2

enum class Priority { LOW, NORMAL, HIGH }

enum class NetworkType { GLOBAL_OFF, ALL, WIFI_ONLY, UNMETERED }

enum class Error { NONE, UNKNOWN, REQUEST_NOT_SUCCESSFUL, FILE_NOT_CREATED, CONNECTION_TIMED_OUT, UNKNOWN_HOST }

enum class Status { QUEUED, DOWNLOADING, COMPLETED, FAILED }

class Request(val url: String, val file: String) {
    val id: Int = (url.hashCode() * 31) + file.hashCode()
    var groupId = 0
    var priority = Priority.NORMAL
    var networkType = NetworkType.ALL
}

class Download internal constructor(val request: Request, val namespace: String) {
    val id get() = request.id
    val url get() = request.url
    val file get() = request.file
    val group get() = request.groupId
    @Volatile var status = Status.QUEUED
        internal set
    @Volatile var downloaded = 0L
        internal set
    @Volatile var total = -1L
        internal set
    @Volatile var error = Error.NONE
        internal set

    /** Percent done, or -1 while the size is unknown. */
    val progress: Int
        get() = if (total > 0) (downloaded * 100 / total).toInt() else if (status == Status.COMPLETED) 100 else -1
}
