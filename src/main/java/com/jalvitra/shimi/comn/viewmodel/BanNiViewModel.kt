/*
 * Makes sure the appStart request succeeds at most once per session, using a session flag that is
 * checked before and after an optional delay. Before sending, a global UUID is created on the IO
 * dispatcher if none is stored yet. The isRequest field keeps a second call from sending while one
 * is still pending, and the complete callback clears it.
 */
package com.jalvitra.shimi.comn.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.jalvitra.shimi.comn.commonviewmodel.BaseApplicationViewModel
import com.jalvitra.shimi.comn.helper.UUidHelper
import com.jalvitra.shimi.comn.net.Requests
import com.jalvitra.shimi.comn.net.services.AppService
import com.jalvitra.shimi.comn.suger.dataConvert
import com.jalvitra.shimi.comn.suger.logger
import com.jalvitra.shimi.comn.suger.request
import com.jalvitra.shimi.comn.utils.SessionUtils
import com.jalvitra.shimi.comn.utils.SharedPreferencesUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BanNiViewModel(application: Application) : BaseApplicationViewModel(application)  {

    // 是否正在网络请求
    private var isRequest = false

    /**
     * Built on first access, so the service is only created once a call gets as far as sending
     * appStart.
     */
    private val appService : AppService by lazy {
        Requests.create(AppService::class.java)
    }



    fun ready() {
        logger(this,"全局viewModel准备完成")
    }

    /**
     * 用于保证appStart接口在本次会话中只成功请求一次，可指定延迟（毫秒）后再请求
     */
    fun appStartCheck(delay: Long? =null) {
        // 客户端当次会话当且仅当第一次启动时调用
        if (SessionUtils.hasAppStart) return

        viewModelScope.launch {

            // A null delay skips waiting.
            delay?.let { delay(it) }

            // This value is only used in the log line below.
            val shuMeiIdCreated = SharedPreferencesUtils.getBoolean("ShuMei_ID_Created", false)
            logger(this, "delay=$delay  appStart 是否调用过接口${SessionUtils.hasAppStart}，是否支持shuMei：$shuMeiIdCreated")

            // Checked again because another call may have succeeded while this one was waiting.
            if (SessionUtils.hasAppStart) return@launch

            try {

                // 切到IO线程
                withContext(Dispatchers.IO) {
                    // 本地还没有全局UUID时创建
                    if (UUidHelper.getUUID().isEmpty()) {
                        UUidHelper.createGlobalUUID()
                    }
                }

                // 上次网络请求还没完成
                if (isRequest) return@launch

                // Set before sending so overlapping calls return early, and cleared only in the
                // complete callback.
                isRequest = true

                request({
                    // 发送 appStart
                    appService.appStart().dataConvert()
                    // 请求成功后标记本次会话已调用过
                    SessionUtils.hasAppStart = true
                }, complete = {
                    isRequest = false
                })
            } catch (e: Exception) {
                // Errors thrown while creating the UUID are printed here rather than rethrown.
                e.printStackTrace()
            }
        }
    }
}
