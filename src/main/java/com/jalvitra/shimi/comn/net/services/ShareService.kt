/*
 * Groups share endpoints: submitting a referral code, fetching a share QR code, and requesting
 * poster data with two different form types. All of these are suspend calls that return
 * Root-wrapped beans, except shareLog.
 */
package com.jalvitra.shimi.comn.net.services

import com.jalvitra.shimi.comn.basic.Root
import com.jalvitra.shimi.comn.basic.ShareResult
import com.jalvitra.shimi.comn.bean.beans.CopyCodeCallbackInfo
import com.jalvitra.shimi.comn.bean.beans.QrInfo
import com.jalvitra.shimi.comn.bean.beans.SharePosterCommonInfo
import com.jalvitra.shimi.comn.bean.beans.SharePosterInfo
import com.jalvitra.shimi.comn.bean.forms.ShareCodeForm
import com.jalvitra.shimi.comn.bean.forms.ShareForm
import com.jalvitra.shimi.comn.bean.forms.SharePosterQueryForm
import com.jalvitra.shimi.comn.bean.forms.SharePosterQueryForm2
import com.jalvitra.shimi.comn.bean.forms.SourceTypeForm
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * postCopyCode posts under act/helprp, while every other method here uses the user/share path.
 */
interface ShareService {

    /**
     * 填写推荐码
     */
    @POST("act/helprp/checkCode")
    suspend fun postCopyCode(@Body form: ShareCodeForm): Root<CopyCodeCallbackInfo>

    /**
     *  获取分享二维码
     */
    @POST("user/share/qr")
    suspend fun qr(@Body form: SourceTypeForm): Root<QrInfo>

    /**
     *  分享海报
     */
    @POST("user/share/sharePoster")
    suspend fun sharePoster(@Body form: SharePosterQueryForm): Root<SharePosterInfo>


    /**
     *  分享通用海报
     */
    @POST("user/share/shareSVGPoster")
    suspend fun shareSVGPoster(@Body form: SharePosterQueryForm2): Root<SharePosterCommonInfo>


    /**
     * Unlike the suspend methods above, this returns an Observable, so the log request is sent
     * only once something subscribes.
     */
    @POST("user/share/shareLog")
    fun shareLog(@Body form: ShareForm): Observable<Root<ShareResult>>


}
