/*
 * Two suspending Retrofit POST calls made around app launch; each sends an empty form by default,
 * so it can be called with no arguments, and gets its result wrapped in Root.
 */
package com.jalvitra.shimi.comn.net.services

import com.jalvitra.shimi.comn.basic.Root
import com.jalvitra.shimi.comn.basic.VoidResult
import com.jalvitra.shimi.comn.bean.beans.FindNewsResult
import com.jalvitra.shimi.comn.bean.forms.EmptyForm
import retrofit2.http.Body
import retrofit2.http.POST

interface AppService {
    /**
     * 应用启动上报，每次会话一次
     */
    @POST("user/app/start")
    suspend fun appStart(@Body form: EmptyForm = EmptyForm()): Root<VoidResult>

    /**
     * 启动app的信息，含最新版本
     */
    @POST("user/app/news")
    suspend fun findNews(@Body form: EmptyForm = EmptyForm()): Root<FindNewsResult>
}
