/*
 * Reads and updates message settings. settings posts an empty VoidForm by default and returns a
 * MessageSettingBean, while updateSettings sends a SettingForm.
 */
package com.jalvitra.shimi.comn.net.services

import com.jalvitra.shimi.comn.basic.Root
import com.jalvitra.shimi.comn.basic.VoidForm
import com.jalvitra.shimi.comn.basic.VoidResult
import com.jalvitra.shimi.comn.bean.beans.MessageSettingBean
import com.jalvitra.shimi.comn.bean.forms.SettingForm
import retrofit2.http.Body
import retrofit2.http.POST

interface SettingService {

    /**
     *  获取设置消息信息
     */

    @POST("social/user/message/settings")
    suspend fun settings(@Body form: VoidForm = VoidForm()): Root<MessageSettingBean>


    /**
     * Only success or failure comes back, so call settings again to see the stored values.
     */
    @POST("social/user/message/updateSettings")
    suspend fun updateSettings(@Body form: SettingForm): Root<VoidResult>

}
