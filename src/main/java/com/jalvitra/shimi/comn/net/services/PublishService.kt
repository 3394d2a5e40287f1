/*
 * Describes two POST endpoints, one for publishing a post and one for publishing a video. Each
 * sends its form as the request body and returns an RxJava Observable of a Root-wrapped empty
 * result.
 */
package com.jalvitra.shimi.comn.net.services

import com.jalvitra.shimi.comn.basic.Root
import com.jalvitra.shimi.comn.basic.VoidResult
import com.jalvitra.shimi.comn.bean.forms.PublishStateForm
import com.jalvitra.shimi.comn.bean.forms.PublishVideoForm
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Both methods return Observables, so no request is sent until a caller subscribes.
 */
interface PublishService {
    /**
     * 发布状态
     */
    @POST("user/social/pubPost")
    fun publishState(@Body body: PublishStateForm): Observable<Root<VoidResult>>

    /**
     * 发布视频
     */
    @POST("user/social/pubVideo")
    fun publishVideo(@Body body: PublishVideoForm): Observable<Root<VoidResult>>
}
