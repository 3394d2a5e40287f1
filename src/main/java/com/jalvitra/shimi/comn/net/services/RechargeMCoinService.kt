/*
 * Defines suspend calls for a virtual-coin flow: query balance info, query exchange info, then
 * request an exchange. Each returns the server payload wrapped in Root.
 */
package com.jalvitra.shimi.comn.net.services

import com.alibaba.fastjson.JSONObject
import com.jalvitra.shimi.comn.basic.Root
import com.jalvitra.shimi.comn.bean.beans.LiveBeanExchangeInfo
import com.jalvitra.shimi.comn.bean.beans.LiveBeanInfo
import com.jalvitra.shimi.comn.bean.forms.EmptyForm
import com.jalvitra.shimi.comn.bean.forms.RechargeForm
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The two query methods default their body to an EmptyForm, so callers can omit the argument. The
 * exchange call returns a raw JSONObject, which the caller must read field by field.
 */
interface RechargeMCoinService {
    /**
     * These paths begin with a slash, so Retrofit resolves them from the host root and drops any
     * path segment of the base URL.
     */
    @POST("/user/pay/recharge/liveBeanInfo")
    suspend fun queryLiveBeanInfo(@Body form: EmptyForm = EmptyForm()): Root<LiveBeanInfo>


    /**
     * 获取虚拟币兑换信息
     *
     */
    @POST("/user/pay/recharge/liveBeanExchangeInfo")
    suspend fun queryLiveBeanExchangeInfo(
        @Body form: EmptyForm = EmptyForm()): Root<LiveBeanExchangeInfo>



    /**
     * 请求虚拟币兑换
     *
     */
    @POST("/user/pay/recharge/liveBeanExchange")
    suspend fun exchangeLiveBean(@Body form: RechargeForm): Root<JSONObject>

}
