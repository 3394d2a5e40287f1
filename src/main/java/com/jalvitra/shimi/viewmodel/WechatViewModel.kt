/*
 * Turns WeChat SDK callback responses for payment, login and sharing into app-level outcomes, and
 * signals through `finish` when the hosting screen can close. `onPayEntryResp` handles payment
 * replies, and `onEntryResp` sends login and share replies to `processLoginResult` or
 * `processShareResult` by response type. Payment results and login codes go out as EventBus
 * events. A successful share may be logged to the server through `ShareService` and then answered
 * with a notice dialog or a toast. The share details are read from `WXApiManager` at each use
 * rather than passed in.
 */
package com.jalvitra.shimi.viewmodel

import androidx.lifecycle.MutableLiveData

import com.jalvitra.shimi.comn.base.dialog.CommonNoticeDialogFragment
import com.jalvitra.shimi.comn.basic.ResponseError
import com.jalvitra.shimi.comn.basic.ShareResult
import com.jalvitra.shimi.comn.bean.events.PayResultEvent
import com.jalvitra.shimi.comn.bean.events.WeiXinCodeEvent
import com.jalvitra.shimi.comn.bean.forms.ShareForm
import com.jalvitra.shimi.comn.commonviewmodel.BaseViewModel
import com.jalvitra.shimi.comn.constant.PayResult
import com.jalvitra.shimi.comn.init.CommonInit
import com.jalvitra.shimi.comn.manager.GlobalDataPool
import com.jalvitra.shimi.comn.net.Requests
import com.jalvitra.shimi.comn.net.services.ShareService
import com.jalvitra.shimi.comn.suger.logger
import com.jalvitra.shimi.comn.suger.handleResponse
import com.jalvitra.shimi.comn.utils.ToastUtils
import com.jalvitra.shimi.support.WXApiManager
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.umeng.analytics.MobclickAgent

import org.greenrobot.eventbus.EventBus

class WechatViewModel : BaseViewModel() {

    /**
     * Set to true once a response has been handled and the screen can close; assigning `value` is
     * only allowed on the main thread.
     */
    val finish by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Acts only when the type is the WeChat pay command, so a null response or any other type is
     * logged and then ignored without setting `finish`.
     */
    fun onPayEntryResp(resp: BaseResp?) {
        logger(this, "充值回调type=[${resp?.type}], errCode=[${resp?.errCode}]")
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // ERR_OK maps to success, ERR_USER_CANCEL to cancel, and ERR_COMM or any other code to
            // fail.
            val result = when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    // The analytics event is recorded only on the success branch.
                    MobclickAgent.onEvent(CommonInit.instance.context, "recharge_success")
                    PayResult.PAY_SUCCESS
                }

                BaseResp.ErrCode.ERR_COMM -> PayResult.PAY_FAIL
                BaseResp.ErrCode.ERR_USER_CANCEL -> PayResult.PAY_CANCEL
                else -> PayResult.PAY_FAIL
            }
            // The result is posted before `finish` is set, tagged with the source "WXPayApp".
            EventBus.getDefault().post(PayResultEvent(result, "WXPayApp"))
            finish.value = true
        }
    }

    fun onEntryResp(baseResp: BaseResp?) {
        logger(this, "微信onResp, errCode = ${baseResp?.errCode} type = ${baseResp?.type}")
        // A null response has a null type, so it falls into the else branch and finishes.
        when(baseResp?.type){
            // The auth code is taken only when the response really is a `SendAuth.Resp`; otherwise
            // null is passed.
            ConstantsAPI.COMMAND_SENDAUTH ->
                processLoginResult(baseResp.errCode, baseResp.errStr, (baseResp as? SendAuth.Resp)?.code)

            ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX ->
                processShareResult(baseResp.errCode, baseResp.errStr)

            else -> {
                logger(this, "微信其他功能 -> type = ${baseResp?.type}")
                finish.value = true
            }
        }
    }

    private fun processLoginResult(errCode: Int? = null, errStr: String? = null, code: String? = null) {
        when (errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                logger(this,"请求微信登录成功返回")
                // With a null code nothing is posted, but the screen still finishes.
                code?.let {
                    EventBus.getDefault().post(WeiXinCodeEvent(it))
                }
                finish.value = true
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                logger(this, "请求微信登录取消")
                finish.value = true
            }
            else -> {
                logger(this, "请求微信登录其他情况, errStr = $errStr")
                finish.value = true
                // A null `errStr` is interpolated, so the toast shows the text "null".
                ToastUtils.show("$errStr")
            }
        }
    }

    private fun processShareResult(errCode: Int?, errStr: String? = null) {
        when (errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                val shareObject = WXApiManager.getShareObject()
                // The "Other" share way finishes straight away, with no server log and no toast.
                if (shareObject?.shareWay == "Other") {
                    finish.value = true
                } else {
                    logger(this, "微信分享成功")
                    // The share is logged only when hasReport is exactly false; a null share
                    // object or a null hasReport skips the request and finishes at once.
                    if (shareObject?.hasReport == false){
                        // The form is built from a fresh `WXApiManager.getShareObject()` call
                        // rather than the local `shareObject`.
                        Requests.create(ShareService::class.java)
                            .shareLog(ShareForm(WXApiManager.getShareObject()))
                            .handleResponse(
                                makeSubscriber { result: ShareResult ->
                                    logger(this, "分享保存记录成功")
                                    // When the share has a key id, its entry in
                                    // `GlobalDataPool.shareKeyTime` is reset to 0.
                                    if (WXApiManager.getShareObject()?.shareKeyId != null) {
                                        GlobalDataPool.shareKeyTime[WXApiManager.getShareObject()?.shareKeyId!!] = 0
                                    }

                                    // A status of "False" leaves closing to the dialog, so
                                    // `finish` is set only when the dialog's ok or dismiss
                                    // callback runs.
                                    if (result.status == "False") {
                                        val dialog = CommonNoticeDialogFragment.create(
                                            title = result.title,
                                            content = result.content,
                                            image = result.pic,
                                            cancelText = "我知道了",
                                            callback = CommonNoticeDialogFragment.Callback(
                                                onOk = { finish.value = true },
                                                onDismiss = { finish.value = true }
                                            )
                                        )
                                        // With no current activity the dialog is not shown.
                                        CommonInit.instance.currentActivity?.let {
                                            dialog.show(it)
                                        }
                                    } else {
                                        ToastUtils.show("微信分享成功")
                                        finish.value = true
                                    }
                                }.ifError {
                                    // A `ResponseError` logs its business message, and any other
                                    // error logs its plain message; both paths then finish.
                                    if (it is ResponseError) {
                                        logger(this@WechatViewModel, "分享保存记录失败 , ${it.busiMessage}")
                                    } else {
                                        logger(this@WechatViewModel, "分享保存记录失败 , ${it.message}")
                                    }
                                    finish.value = true
                                }
                            )
                    } else {
                        finish.value = true
                    }
                }
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                logger(this, "用户取消分享")
                // A cancelled share shows a toast before finishing, unlike a cancelled login,
                // which closes silently.
                ToastUtils.show("您取消了微信分享")
                finish.value = true
            }
            else -> {
                // Any other error code is treated as a failed share, with `errStr` in both the log
                // and the toast.
                logger(this, "微信分享失败，原因：$errStr")
                ToastUtils.show("微信分享失败，原因：$errStr")
                finish.value = true
            }
        }
    }

}
