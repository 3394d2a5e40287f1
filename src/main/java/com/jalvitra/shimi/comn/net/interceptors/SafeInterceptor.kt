/*
 * Passes each request through unchanged, but rethrows any Throwable from the rest of the chain as
 * an IOExceptionWrapper that names the request URL.
 */
package com.jalvitra.shimi.comn.net.interceptors

import okhttp3.Interceptor
import okhttp3.Response

class SafeInterceptor : Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            return chain.proceed(chain.request())
        } catch (e: Throwable) {
            throw IOExceptionWrapper("SafeGuarded when requesting ${chain.request().url()}", e)
        }
    }

}
