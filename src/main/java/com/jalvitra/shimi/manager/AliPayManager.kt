/*
 * Runs Alipay payment and authorization through the Alipay SDK, and opens the Alipay app to sign a
 * recurring agreement. payOrder and aliAuth each start a new thread for the SDK call. The thread
 * wraps the returned map in a Message tagged SDK_PAY_FLAG or SDK_AUTH_FLAG and sends it to the
 * shared mHandler. The handler turns the result status into EventBus events or a toast, so callers
 * learn the outcome only by subscribing to PayResultEvent or AliAuthCodeEvent.
 */
package com.jalvitra.shimi.manager

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.AuthTask
import com.alipay.sdk.app.PayTask
import com.jalvitra.shimi.comn.bean.beans.alipay.AliAuthResult
import com.jalvitra.shimi.comn.bean.beans.alipay.AliPayResult
import com.jalvitra.shimi.comn.bean.events.AliAuthCodeEvent
import com.jalvitra.shimi.comn.bean.events.PayResultEvent
import com.jalvitra.shimi.comn.constant.PayResult
import com.jalvitra.shimi.comn.interfaces.routerservice.AppCommonService
import com.jalvitra.shimi.comn.utils.ToastUtils
import com.jalvitra.shimi.comn.utils.ULog
import java.net.URLEncoder
import org.greenrobot.eventbus.EventBus

object AliPayManager {

    /**
     * Message.what tags that let the single handler tell payment results from authorization
     * results.
     */
    private const val SDK_PAY_FLAG = 1
    private const val SDK_AUTH_FLAG = 2

    /**
     * 阿里支付处理
     * @param activity Activity
     * @param orderInfo String 订单信息
     */
    fun payOrder(activity: Activity, orderInfo: String) {
        // The SDK call runs on a fresh thread, and its result map is handed to mHandler as msg.obj
        // rather than returned to the caller.
        val payRunnable = Runnable {
            val alipay = PayTask(activity)
            val result = alipay.payV2(orderInfo, true)
            val msg = Message()
            msg.obj = result
            msg.what = SDK_PAY_FLAG
            mHandler.sendMessage(msg)
        }
        Thread(payRunnable).start()
    }

    /**
     * 跳转支付宝进行签约
     */
    fun payCycle(activity: Activity,orderInfo: String) {
        val checkAliPayInstalled = checkAliPayInstalled(activity)
        if(checkAliPayInstalled){
            // orderInfo is URL-encoded as UTF-8 so that it survives as the sign_params query value
            // of the alipays URL.
            val sign = URLEncoder.encode(orderInfo, "UTF-8")
            val url = "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=$sign"
            activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
        }else {
            ToastUtils.show("请先安装支付宝App")
        }
    }

    /**
     * Reports whether any installed activity resolves a VIEW intent for the alipays scheme; a null
     * component means none does.
     */
    private fun checkAliPayInstalled(context: Context) :  Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent("android.intent.action.VIEW", uri)
        val componentName = intent.resolveActivity(context.packageManager)
        return componentName != null
    }

    /**
     * 支付宝授权
     */
    fun aliAuth(activity: Activity, authInfo: String) {
        val payRunnable = Runnable {
            val authTask = AuthTask(activity)
            val result = authTask.authV2(authInfo, true)
            val msg = Message()
            msg.what = SDK_AUTH_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        Thread(payRunnable).start()
    }

    /**
     * Shared by payOrder and aliAuth. handleMessage runs on the looper thread this handler was
     * bound to when AliPayManager was first initialized, not on the worker threads.
     */
    private val mHandler =  @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            ULog.i("handleMessage = $msg")
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // If obj is not a map, handling ends silently and no PayResultEvent is posted.
                    val map = msg.obj as? Map<String, String> ?: return
                    val payResult =
                        AliPayResult(map)
                    val resultStatus: String? = payResult.getResultStatus()

                    ULog.i("DXC  payResult = $payResult")
                    // Each status yields exactly one PayResultEvent: 9000 is success, 6001 is
                    // cancel, 5000 is repetition, and any other value, null included, is fail.
                    when (resultStatus) {
                        "9000" -> {
                            EventBus.getDefault().post(PayResultEvent(PayResult.PAY_SUCCESS, "AlipayApp"))
                            // The service is looked up by ARouter path; if the result is not an
                            // AppCommonService, the umeng event is skipped.
                            val appCommonService = ARouter.getInstance().build("/app/service/AppCommonService").navigation() as? AppCommonService
                            appCommonService?.umengEvent("recharge_success")
                        }
                        "6001" -> {
                            EventBus.getDefault().post(PayResultEvent(PayResult.PAY_CANCEL, "AlipayApp"))
                        }
                        "5000" -> {
                            EventBus.getDefault().post(PayResultEvent(PayResult.PAY_REPETITION, "AlipayApp"))
                        }
                        else -> {
                            EventBus.getDefault().post(PayResultEvent(PayResult.PAY_FAIL, "AlipayApp"))
                        }
                    }
                }
                SDK_AUTH_FLAG -> {
                    val map = msg.obj as Map<String, String>
                    val authResult = AliAuthResult(map, true)
                    val resultStatus: String = authResult.getResultStatus()
                    ULog.i("DXC  authResult = $authResult")

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(
                            authResult.getResultCode(),
                            "200"
                        )
                    ) {
                        // The auth code travels only through this event; the failure branch shows
                        // a toast and posts nothing.
                        EventBus.getDefault().post(AliAuthCodeEvent(authResult.getAuthCode()))
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.show("支付宝授权失败，请稍后再试")
                    }
                }
                else -> {
                }
            }
        }
    }

}
