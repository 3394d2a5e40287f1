package com.jalvitra.shimi.comn.net

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory
import com.jalvitra.shimi.comn.init.CommonInit
import com.jalvitra.shimi.comn.net.interceptors.JulunRequestHeaderWrapInterceptor
import com.jalvitra.shimi.comn.net.interceptors.SafeInterceptor
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

/**
 * Builds the backend services: Retrofit on CommonInit's baseUrl (read when a service is created),
 * JSON through fastjson, Observable calls run on the io scheduler, suspend calls as Retrofit
 * makes them. Every request passes the encryption interceptor.
 */
object Requests {

    private const val TIMEOUT_SECONDS = 15L

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(SafeInterceptor())
            .addInterceptor(JulunRequestHeaderWrapInterceptor())
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
    }

    /** A plain client for images and file downloads. */
    val imageClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
    }

    fun <T> create(service: Class<T>): T = Retrofit.Builder()
        .baseUrl(CommonInit.instance.baseUrl)
        .client(client)
        .addConverterFactory(Retrofit2ConverterFactory())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .build()
        .create(service)
}
