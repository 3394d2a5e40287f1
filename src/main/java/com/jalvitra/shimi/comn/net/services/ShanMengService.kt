/*
 * Searches an external sticker API. The full URL is passed through @Url, which replaces the base
 * URL, and the query parameters come from a map.
 */
package com.jalvitra.shimi.comn.net.services

import com.jalvitra.shimi.comn.bean.beans.ShanMengBean
import com.jalvitra.shimi.comn.net.annotation.QueryCategory
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The response parses straight into ShanMengBean without the Root wrapper that other services use.
 */
interface ShanMengService {

    // 闪萌表情搜索
    @QueryCategory(category = 1)
    @GET
    suspend fun search(@Url url: String = "http://api.open.weshineapp.com/1.0/search", @QueryMap options: Map<String, String>): ShanMengBean


}
