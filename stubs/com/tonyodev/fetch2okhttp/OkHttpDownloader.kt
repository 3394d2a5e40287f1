// Stand-in for Fetch2's OkHttp downloader (com.tonyodev.fetch2okhttp), not the real library: the
// OkHttpClient a Fetch downloads with.
package com.tonyodev.fetch2okhttp

import okhttp3.OkHttpClient

class OkHttpDownloader @JvmOverloads constructor(okHttpClient: OkHttpClient? = null) {
    val client: OkHttpClient = okHttpClient ?: OkHttpClient()
}
