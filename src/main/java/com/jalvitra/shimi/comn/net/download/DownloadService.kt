/*
 * Fetches the given URL as a raw body, streamed instead of held whole in memory.
 */
package com.jalvitra.shimi.comn.net.download

import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadService {
    @Streaming
    @GET
    fun download(@Url url: String): Observable<ResponseBody>
}
