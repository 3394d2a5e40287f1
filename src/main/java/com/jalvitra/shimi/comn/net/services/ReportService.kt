/*
 * Supports reporting in two steps: fetch the list of report types, then submit a ReportForm. Both
 * are suspend POST calls under the friend-relation path.
 */
package com.jalvitra.shimi.comn.net.services

import com.jalvitra.shimi.comn.basic.Root
import com.jalvitra.shimi.comn.basic.VoidResult
import com.jalvitra.shimi.comn.bean.beans.ManagerInfo
import com.jalvitra.shimi.comn.bean.forms.ReportForm
import java.util.ArrayList
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * reportTypeList is a POST that carries no request body.
 */
interface ReportService {

    /**
     *  举报类型列表
     */
    @POST("social/friend/relation/reportTypeList")
    suspend fun reportTypeList(): Root<ArrayList<ManagerInfo>>


    /**
     *  举报接口
     */
    @POST("social/friend/relation/report")
    suspend fun report(@Body form: ReportForm): Root<VoidResult>

}
