/*
 * Keeps the state of a carrier number pre-fetch done through the JVerification SDK. preLogin does
 * nothing in audit mode, initializes the SDK if needed via checkInit, checks that the environment
 * supports verification, and then starts the pre-fetch. The SDK callback clears isRequest, stores
 * the code in previewCode and tells mPreListener whether the code equals CODE_PRE_LOGIN_SUCCESS.
 * reset returns all three fields to their starting values.
 */
package com.jalvitra.shimi.manager

import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.RequestCallback
import com.jalvitra.shimi.comn.helper.ChannelCodeHelper
import com.jalvitra.shimi.comn.init.CommonInit
import com.jalvitra.shimi.comn.interfaces.LocalPreLoginListener
import com.jalvitra.shimi.comn.suger.logger

object FastLoginManager {

    /**
     * Receives each preLogin outcome as a boolean. When null, only a finished pre-fetch leaves a
     * trace, in previewCode.
     */
    private var mPreListener: LocalPreLoginListener? = null
    /**
     * True only between the SDK preLogin call and its callback; the early-failure paths of
     * preLogin leave it unchanged.
     */
    private var isRequest = false

    /**
     * Marks "no pre-fetch result yet"; previewCode holds it after reset and before the first
     * callback.
     */
    const val CODE_PRE_LOGIN_IDLE = 0

    /**
     * 当前取号的结果
     */
    var previewCode = CODE_PRE_LOGIN_IDLE
        private set

    fun reset() {
        previewCode = CODE_PRE_LOGIN_IDLE
        isRequest = false
        mPreListener = null
    }

    fun isRequest() = isRequest

    fun setRequest(isRequest: Boolean) {
        this.isRequest = isRequest
    }

    fun getMPreListener() = mPreListener

    fun setMPreListener(mPreListener: LocalPreLoginListener?) {
        this.mPreListener = mPreListener
    }

    /**
     * 检查初始化
     */
    private fun checkInit(callback: RequestCallback<String>)  {
        if (!JVerificationInterface.isInitSuccess()) {
            logger("JVerificationInterface 还没初始化")
            // 初始化
            JVerificationInterface.setDebugMode(false)
            JVerificationInterface.init(
                CommonInit.instance.app.applicationContext,
                2500
            ) { code, msg ->
                callback.onResult(code,msg)
            }
        } else {
            // An already-initialised SDK reports CODE_INIT_SUCCESS, so preLogin takes one path
            // either way.
            callback.onResult(CODE_INIT_SUCCESS, "success")
        }
    }

    /**
     * 运营商的取号
     */
    fun preLogin() {
        if(ChannelCodeHelper.isAuditMode()){
            logger("审核模式不取号了")
            return
        }
        checkInit { code, msg ->
            logger("初始化结果code=$code t=$msg")
            // 8000 comes either from the SDK init callback or from checkInit's already-initialized
            // branch; any other code is reported to the listener as failure.
            if (code == CODE_INIT_SUCCESS) {
                val checkVerifyEnable =
                    JVerificationInterface.checkVerifyEnable(CommonInit.instance
                        .context)
                if (!checkVerifyEnable) {
                    // 当前环境不支持认证的情况
                    mPreListener?.preLoginResult(false)
                    return@checkInit
                }
                isRequest = true
                // Cached pre-fetch results are cleared first, so the callback reflects this
                // request.
                JVerificationInterface.clearPreLoginCache()
                JVerificationInterface.preLogin(
                    CommonInit.instance.context,
                    2000
                ) { code, content ->
                    isRequest = false
                    previewCode = code
                    mPreListener?.let {
                        it.preLoginResult(code == CODE_PRE_LOGIN_SUCCESS)
                    }
                    logger("onResult [$code] message=$content")
                }
            } else {
                mPreListener?.preLoginResult(false)
            }
        }
    }

    const val CM = "CM"  /*移动*/
    const val CT = "CT"  /*电信*/
    const val CU = "CU"  /*联通*/


    /*初始化成功*/
    private const val CODE_INIT_SUCCESS = 8000

    /*取号成功*/
    const val CODE_PRE_LOGIN_SUCCESS = 7000

    /*登录成功*/
    const val CODE_LOGIN_SUCCESS = 6000


}
