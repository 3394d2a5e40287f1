/*
 * Sends statistics to two endpoints, dataStat with a StatisticForm and data/report with a
 * StatisticQuickForm. Each returns an Observable of an empty Root result, so nothing is sent until
 * a caller subscribes.
 */
package com.jalvitra.shimi.comn.net.services

import com.jalvitra.shimi.comn.basic.Root
import com.jalvitra.shimi.comn.basic.VoidResult
import com.jalvitra.shimi.comn.bean.forms.StatisticForm
import com.jalvitra.shimi.comn.bean.forms.StatisticQuickForm
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface StatisticService {
    /**
     * 数据统计
     */
    @POST("user/app/dataStat")
    fun dataStat(@Body body: StatisticForm): Observable<Root<VoidResult>>

    /**
     * This report method shares its name with ReportService.report but posts a different form to a
     * different path.
     */
    @POST("user/app/data/report")
    fun report(@Body body: StatisticQuickForm): Observable<Root<VoidResult>>
}
