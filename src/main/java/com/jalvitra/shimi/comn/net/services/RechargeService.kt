/*
 * Declares one suspend POST that sends a PayForm and returns recommended recharge information
 * wrapped in Root.
 */
package com.jalvitra.shimi.comn.net.services

import com.jalvitra.shimi.comn.basic.Root
import com.jalvitra.shimi.comn.bean.beans.RechargeRespDto
import com.jalvitra.shimi.comn.bean.forms.PayForm
import retrofit2.http.Body
import retrofit2.http.POST

interface RechargeService {
    /**
     * 获取推荐充值信息
     */
    @POST("user/pay/recharge/recom")
    suspend fun queryRecomPay(@Body form : PayForm): Root<RechargeRespDto>
}
