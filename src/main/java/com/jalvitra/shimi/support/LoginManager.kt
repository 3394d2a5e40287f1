/*
 * Runs the app's sign-in flows (WeChat code, phone number with code, one-tap token), logout, and
 * withdrawal of a pending account cancellation against UserService. Each suspend login function
 * checks the shared isLogging flag and builds a form carrying the SmAntiFraud device id. It
 * unwraps the reply with dataConvert(…, 1113, 1114) and hands the resulting Session to
 * loginSuccess. loginSuccess stores the session and, only when registration is complete, notifies
 * the router service, EventBus, LoginStatusUtils and the online heartbeat. Otherwise
 * loginSuccessComplete must be called later to do those steps. Failures go to loginError, which
 * reacts only to a ResponseError with busiCode 1114.
 */
package com.jalvitra.shimi.support

import com.alibaba.android.arouter.launcher.ARouter
import com.ishumei.smantifraud.SmAntiFraud
import com.jalvitra.shimi.comn.base.dialog.MyAlertDialog
import com.jalvitra.shimi.comn.basic.ResponseError
import com.jalvitra.shimi.comn.bean.events.LoginEvent
import com.jalvitra.shimi.comn.bean.forms.MobileLoginForm
import com.jalvitra.shimi.comn.bean.forms.MobileQuickForm
import com.jalvitra.shimi.comn.bean.forms.RevokeDestroyForm
import com.jalvitra.shimi.comn.bean.forms.WeiXinForm
import com.jalvitra.shimi.comn.database.table.Session
import com.jalvitra.shimi.comn.helper.StorageHelper
import com.jalvitra.shimi.comn.init.CommonInit
import com.jalvitra.shimi.comn.interfaces.routerservice.AppCommonService
import com.jalvitra.shimi.comn.manager.ActivitiesManager
import com.jalvitra.shimi.comn.manager.UserHeartManager
import com.jalvitra.shimi.comn.net.Requests
import com.jalvitra.shimi.comn.net.services.UserService
import com.jalvitra.shimi.comn.suger.dataConvert
import com.jalvitra.shimi.comn.utils.LoginStatusUtils
import com.jalvitra.shimi.comn.utils.SPUtils
import com.jalvitra.shimi.comn.utils.SessionUtils
import com.jalvitra.shimi.comn.utils.SharedPreferencesUtils
import com.jalvitra.shimi.comn.utils.ToastUtils
import com.jalvitra.shimi.comn.utils.ULog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

object LoginManager {

    /**
     * Shared by all three login functions. It is set before the request and cleared in finally, so
     * a call made while one is in flight only shows a toast and returns.
     */
    private var isLogging = false
    val logger = ULog.getLogger("LoginManager")

    /**
     * Created on first use through Requests.create and then reused by every request in this
     * object.
     */
    private val userService by lazy {
        Requests.create(UserService::class.java)
    }

    suspend fun doLoginByWeiXin(code: String, success: (session: Session) -> Unit) {
        if (isLogging) {
            ToastUtils.show("当前正在登录中，请不要重复操作")
            return
        }
        try {
            isLogging = true
            val data = WeiXinForm(code, "null", smid = SmAntiFraud.getDeviceId() ?: "")
            // loginSuccess runs only if dataConvert returns. Anything it throws lands in the catch
            // block, so the success callback is skipped while finally still resets isLogging.
            return loginSuccess(
                dataConvert(
                    userService.weiXinLogin(data),
                    1113, 1114
                ),
                WECHAT_LOGIN,
                success = success
            )
        } catch (e: Exception) {
            // This flow takes no error callback, so a failure is only printed and passed to
            // loginError.
            e.printStackTrace()
            loginError(e)
        } finally {
            isLogging = false
        }
    }

    suspend fun loginByMobile(
        phoneNum: String,
        code: String,
        success: (session: Session) -> Unit,
        error: ((e: Throwable) -> Unit)? = null
    ) {
        if (isLogging) {
            ToastUtils.show("当前正在登录中，请不要重复操作")
            return
        }
        try {
            isLogging = true
            val data = MobileLoginForm(phoneNum, code, smid = SmAntiFraud.getDeviceId() ?: "")
            return loginSuccess(
                dataConvert(
                    userService.mobileLogin(data),
                    1113, 1114
                ), MOBILE_LOGIN, success
            )
        } catch (e: Exception) {
            // The caller's error callback runs before loginError, so it is told of the failure
            // even when loginError goes on to show a dialog.
            error?.invoke(e)
            loginError(e)
        } finally {
            isLogging = false
        }
    }

    suspend fun fastLogin(
        jToken: String,
        success: (session: Session) -> Unit,
        error: ((e: Throwable) -> Unit)? = null
    ) {
        if (isLogging) {
            ToastUtils.show("当前正在登录中，请不要重复操作")
            return
        }
        try {
            isLogging = true
            val data = MobileQuickForm(jToken, SmAntiFraud.getDeviceId() ?: "")
            return loginSuccess(
                dataConvert(
                    userService.mobileQuick(data),
                    1113, 1114
                ), MOBILE_FAST_LOGIN, success
            )
        } catch (e: Exception) {
            error?.invoke(e)
            loginError(e)
        } finally {
            isLogging = false
        }
    }

    /**
     * Fire-and-forget on GlobalScope. loginError's dialog calls it with the token taken from the
     * 1114 error data. Any failure is only printed, with no toast.
     */
    fun revokeDestroy(jToken: String) {
        GlobalScope.launch {
            try {
                val data = RevokeDestroyForm(jToken)
                dataConvert(userService.revokeDestroy(data))
                ToastUtils.show("撤回注销成功，请重新登录")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * type defaults to 0, the same as WECHAT_LOGIN, and is saved under Last_Login only when
     * non-negative. For example, fastLogin passes MOBILE_FAST_LOGIN, so 2 is stored.
     */
    private fun loginSuccess(
        session: Session,
        type: Int = 0,
        success: (session: Session) -> Unit
    ) {
        if (type >= 0) {
            SharedPreferencesUtils.commitInt("Last_Login", type)
        }
        SessionUtils.session = session
        SPUtils.commitString("AgreeUp", session.agreeUp)
        StorageHelper.defaultHomeTab = session.defaultTabIndex
        // If regComplete is false, the session is still stored and success still fires, but no
        // LoginEvent, status change or online check happens until loginSuccessComplete is called.
        if (session.regComplete) {
            val appCommonService =
                ARouter.getInstance().build("/app/service/AppCommonService")
                    .navigation() as? AppCommonService
            appCommonService?.loginSuccess(session)
            EventBus.getDefault().post(LoginEvent(true))
            LoginStatusUtils.loginSuccess()
            UserHeartManager.startCheckOnline(true)
            success.invoke(session)
        } else {
            success.invoke(session)
        }
    }

    private fun loginError(e: Exception) {
        logger.info("当前的线程=${Thread.currentThread().name}")
        if (e is ResponseError) {
            if (e.busiCode == 1114) {
                val errorData = e.errorData
                // tips, token and the current activity must all be present. If any is missing, the
                // method returns without showing anything.
                val tips = errorData?.get("tips") as? String ?: return
                val token = errorData.get("token") as? String ?: return
                val activity = CommonInit.getInstance().currentActivity ?: return
                // The confirm button closes the whole app through ActivitiesManager. The cancel
                // button withdraws the cancellation by calling revokeDestroy with the token.
                MyAlertDialog(activity)
                    .showAlertWithOKAndCancel(
                        tips,
                        MyAlertDialog.MyDialogCallback(successCallback = {
                            ActivitiesManager.INSTANCE.finishApp()
                        }, cancelCallback = {
                            revokeDestroy(token)
                        }), "温馨提示", "仍要注销", "撤回注销"
                    )

            }
        }
    }

    /**
     * Repeats the registered-user branch of loginSuccess for the session already stored in
     * SessionUtils, after marking it complete. It neither records Last_Login nor invokes any
     * callback.
     */
    fun loginSuccessComplete() {
        SessionUtils.regComplete = true
        val appCommonService =
            ARouter.getInstance().build("/app/service/AppCommonService")
                .navigation() as? AppCommonService
        appCommonService?.loginSuccess(SessionUtils.session)
        EventBus.getDefault().post(LoginEvent(true))
        LoginStatusUtils.loginSuccess()
        UserHeartManager.startCheckOnline(true)
    }

    fun doLoginByQQ(code: String, callback: () -> Unit = {}) {

    }

    private fun delayToConnectRong() {


    }

    /**
     * The server call runs on GlobalScope, and callbacks are switched to Main. Local logout
     * through loginOutSuccess happens only after dataConvert accepts the reply. On failure, only
     * error receives the exception.
     */
    fun doLoginOut(success: () -> Unit, error: ((e: Throwable) -> Unit)? = null) {
        GlobalScope.launch {
            try {
                dataConvert(userService.logout())
                withContext(Dispatchers.Main) {
                    loginOutSuccess(success, error)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    error?.invoke(e)
                }
            }
        }
    }

    /**
     * Can be called directly to clear the local login state without asking the server.
     * LoginStatusUtils.loginSessionInvalid receives both callbacks.
     */
    fun loginOutSuccess(
        success: (() -> Unit)? = null,
        error: ((e: Throwable) -> Unit)? = null
    ) {
        LoginStatusUtils.loginSessionInvalid(success, error)
    }

    /**
     * These are the values loginSuccess writes under Last_Login. QQ_LOGIN is not passed by any
     * login function here.
     */
    const val WECHAT_LOGIN = 0
    const val MOBILE_LOGIN = 1
    const val MOBILE_FAST_LOGIN = 2
    const val QQ_LOGIN = 3

}
