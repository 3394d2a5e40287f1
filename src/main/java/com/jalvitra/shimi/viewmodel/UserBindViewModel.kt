/*
 * Handles linking and unlinking a user's WeChat, Alipay and phone number. Each public method
 * starts a coroutine in viewModelScope and calls one UserService endpoint. It unwraps the reply
 * with dataConvert and casts it to the expected bean. It then posts either convertRtData of that
 * bean or convertError of the failure into that action's LiveData. Screens observe those fields.
 * The only shared state is the lazily built service and the LiveData holders, and bindPhone and
 * validateMobile both write to bindPhoneData.
 */
package com.jalvitra.shimi.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalvitra.shimi.comn.basic.ReactiveData
import com.jalvitra.shimi.comn.basic.VoidResult
import com.jalvitra.shimi.comn.bean.forms.BindForm
import com.jalvitra.shimi.comn.bean.forms.BindPhoneForm
import com.jalvitra.shimi.comn.commonviewmodel.BaseViewModel
import com.jalvitra.shimi.comn.constant.ErrorCodes
import com.jalvitra.shimi.comn.net.Requests
import com.jalvitra.shimi.comn.net.services.UserService
import com.jalvitra.shimi.comn.suger.convertError
import com.jalvitra.shimi.comn.suger.convertRtData
import com.jalvitra.shimi.comn.suger.dataConvert
import com.jalvitra.shimi.comn.suger.request
import kotlinx.coroutines.launch
import com.jalvitra.shimi.comn.bean.beans.AliAuthInfo
import com.jalvitra.shimi.comn.bean.beans.BindResultBean

/**
 * Keeps one LiveData per operation, so a screen can observe only the result it cares about.
 */
class UserBindViewModel : BaseViewModel() {

    /**
     * Built on first use and then shared by every request method in this view model.
     */
    private val userService by lazy { Requests.create(UserService::class.java) }
    //微信绑定
    val bindWeiXinData by lazy { MutableLiveData<ReactiveData<BindResultBean>>() }
    //微信解绑
    val unBindWeiXinData by lazy { MutableLiveData<ReactiveData<VoidResult>>() }
    //支付宝授权信息
    val aliPayAuth by lazy { MutableLiveData<ReactiveData<AliAuthInfo>>() }
    //支付宝绑定
    val bindAliData by lazy { MutableLiveData<ReactiveData<BindResultBean>>() }
    //支付宝解绑
    val unBindAliData by lazy { MutableLiveData<ReactiveData<VoidResult>>() }
    //手机号绑定
    val bindPhoneData by lazy { MutableLiveData<ReactiveData<VoidResult>>() }
    //更换新的手机号
    val changeBindPhoneData by lazy { MutableLiveData<ReactiveData<VoidResult>>() }

    /**
     * 绑定微信
     */
    fun bindWeiXin(code: String) {
        // Each call starts its own coroutine, which is cancelled with viewModelScope when the view
        // model is cleared, so repeated taps can run requests in parallel.
        viewModelScope.launch {
            // The first block handles success and the second receives the failure, so exactly one
            // of them posts to bindWeiXinData per call.
            request({
                // The cast throws when the reply carries no BindResultBean.
                val result = userService.bindWeiXin(BindForm(code)).dataConvert(ErrorCodes.HAS_BIND_OTHER) as BindResultBean
                // postValue can be called from any thread; if several results arrive before the
                // main thread runs, observers may see only the last.
                bindWeiXinData.postValue(result.convertRtData())
            }, {
                bindWeiXinData.postValue(it.convertError())
            })
        }
    }

    /**
     * 解绑微信
     */
    fun unbindWeiXin() {
        viewModelScope.launch {
            request({
                // Unlike the bind calls, dataConvert gets the raw number 1311 here rather than an
                // ErrorCodes constant.
                val result = userService.unBindWeixin().dataConvert(1311) as VoidResult
                unBindWeiXinData.postValue(result.convertRtData())
            }, {
                unBindWeiXinData.postValue(it.convertError())
            })
        }
    }

    /**
     * 获取支付宝授权信息
     */
    fun getAliPayAuthInfo() {
        viewModelScope.launch {
            request({
                // dataConvert is called with no code argument, as in the Alipay unbind and phone
                // calls.
                val result = userService.getAlipayAuthInfo().dataConvert() as AliAuthInfo
                aliPayAuth.postValue(result.convertRtData())
            }, {
                aliPayAuth.postValue(it.convertError())
            })
        }
    }

    /**
     * 绑定支付宝
     */
    fun bindAliPay(code: String) {
        viewModelScope.launch {
            request({
                // Follows the same path as bindWeiXin, including the HAS_BIND_OTHER code passed to
                // dataConvert.
                val result = userService.bindAliPay(BindForm(code)).dataConvert(ErrorCodes.HAS_BIND_OTHER) as BindResultBean
                bindAliData.postValue(result.convertRtData())
            }, {
                bindAliData.postValue(it.convertError())
            })
        }
    }

    /**
     * 解绑支付宝
     */
    fun unbindAliPay() {
        viewModelScope.launch {
            request({
                val result = userService.unBindAliPay().dataConvert() as VoidResult
                unBindAliData.postValue(result.convertRtData())
            }, {
                unBindAliData.postValue(it.convertError())
            })
        }
    }

    /**
     * 手机号绑定
     */
    fun bindPhone(phone: String, code: String) {
        viewModelScope.launch {
            request({
                val result = userService.bindMobile(BindPhoneForm(phone, code)).dataConvert() as VoidResult
                bindPhoneData.postValue(result.convertRtData())
            }, {
                bindPhoneData.postValue(it.convertError())
            })
        }
    }

    /**
     * 手机验证码验证
     */
    fun validateMobile(phone: String, code: String) {
        viewModelScope.launch {
            request({
                // Posts into bindPhoneData, the same LiveData as bindPhone, so an observer of
                // bindPhoneData cannot tell which of the two calls produced a given result.
                val result = userService.validateMobile(BindPhoneForm(phone, code)).dataConvert() as VoidResult
                bindPhoneData.postValue(result.convertRtData())
            }, {
                bindPhoneData.postValue(it.convertError())
            })
        }
    }

    /**
     * 更换新的手机号
     */
    fun changeBindPhone(phone: String, code: String) {
        viewModelScope.launch {
            request({
                // Uses the same phone-and-code form as binding, but its result goes to its own
                // changeBindPhoneData.
                val result = userService.changeMobile(BindPhoneForm(phone, code)).dataConvert() as VoidResult
                changeBindPhoneData.postValue(result.convertRtData())
            }, {
                changeBindPhoneData.postValue(it.convertError())
            })
        }
    }

}
