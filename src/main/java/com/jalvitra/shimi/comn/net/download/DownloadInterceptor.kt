/*
 * Swaps each response body for a wrapper whose source counts the bytes the consumer reads and
 * reports them as a share of the declared length; type and length pass through unchanged.
 */
package com.jalvitra.shimi.comn.net.download

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio

/** Reports to the listener, in whole percent, how much of each response body has been read. */
class DownloadInterceptor(private val listener: DownloadListener) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body() ?: return response
        return response.newBuilder().body(ProgressBody(body, listener)).build()
    }

    private class ProgressBody(private val body: ResponseBody, private val listener: DownloadListener) : ResponseBody() {
        /**
         * Built once, so every source() call returns the same counting stream and the tally is
         * never restarted.
         */
        private val source: BufferedSource by lazy {
            Okio.buffer(object : ForwardingSource(body.source()) {
                var read = 0L
                var lastPercent = -1

                override fun read(sink: Buffer, byteCount: Long): Long {
                    val count = super.read(sink, byteCount)
                    if (count > 0) read += count
                    val total = body.contentLength()
                    // An unknown (-1) or zero length reports nothing.
                    if (total > 0) {
                        // E.g. 512 of 2048 bytes gives 25.
                        val percent = (read * 100 / total).toInt()
                        // lastPercent starts at -1, so the first read is reported even at 0;
                        // end-of-stream (-1) leaves read unchanged and repeats nothing.
                        if (percent != lastPercent) {
                            lastPercent = percent
                            listener.onProgress(percent)
                        }
                    }
                    return count
                }
            })
        }

        override fun contentType(): MediaType? = body.contentType()
        override fun contentLength(): Long = body.contentLength()
        override fun source(): BufferedSource = source
    }
}
