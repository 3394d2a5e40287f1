package com.jalvitra.shimi.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalvitra.shimi.comn.basic.ReactiveData
import com.jalvitra.shimi.comn.basic.VoidResult
import com.jalvitra.shimi.comn.bean.forms.BindForm
import com.jalvitra.shimi.comn.bean.forms.BindPhoneForm
import com.jalvitra.shimi.comn.commonviewmodel.BaseViewModel
import com.jalvitra.shimi.comn.net.Requests
import com.jalvitra.shimi.comn.net.services.UserService
import com.jalvitra.shimi.comn.suger.convertError
import com.jalvitra.shimi.comn.suger.convertRtData
import com.jalvitra.shimi.comn.suger.dataConvert
import com.jalvitra.shimi.comn.suger.request
import kotlinx.coroutines.launch
import com.jalvitra.shimi.comn.bean.beans.AliAuthInfo
import com.jalvitra.shimi.comn.bean.beans.BindResultBean

class UserBindViewModel : BaseViewModel() {

    /**
     * Built on first use and then shared by every request in this ViewModel.
     */
    private val userService by lazy { Requests.create(UserService::class.java) }
    //微信绑定
    val bindWinXinData by lazy { MutableLiveData<ReactiveData<BindResultBean>>() }
    //微信解绑
    val unBindWinXinData by lazy { MutableLiveData<ReactiveData<VoidResult>>() }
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
    fun bindWinXin(code: String) {
        // viewModelScope is cancelled when this ViewModel is cleared, so a request still running
        // then is dropped and nothing is posted.
        viewModelScope.launch {
            request({
                val temp = userService.bindWeiXin(BindForm(code))
                // The cast throws if dataConvert returns anything but a BindResultBean. 1016 is
                // passed as given, the same value bindAliPay uses.
                val result = temp.dataConvert(1016) as BindResultBean
                // postValue works from any thread; if two values are posted before the main thread
                // picks one up, only the last reaches observers.
                bindWinXinData.postValue(result.convertRtData())
            }, {
                // Failures land in the same LiveData as successes, so one observer handles both
                // outcomes through ReactiveData.
                bindWinXinData.postValue(it.convertError())
            })
        }
    }

    /**
     * 解绑微信
     */
    fun unbindWinXin() {
        viewModelScope.launch {
            request({
                val temp = userService.unBindWeixin()
                // Only this unbind passes 1311; unbindAliPay calls dataConvert with no argument.
                val result = temp.dataConvert(1311) as VoidResult
                unBindWinXinData.postValue(result.convertRtData())
            }, {
                unBindWinXinData.postValue(it.convertError())
            })
        }
    }

    /**
     * 获取支付宝授权信息
     */
    fun getAliPayAuthInfo() {
        viewModelScope.launch {
            request({
                val temp = userService.getAlipayAuthInfo()
                val result = temp.dataConvert() as AliAuthInfo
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
                val temp = userService.bindAliPay(BindForm(code))
                val result = temp.dataConvert(1016) as BindResultBean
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
                val temp = userService.unBindAliPay()
                val result = temp.dataConvert() as VoidResult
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
                val temp = userService.bindMobile(BindPhoneForm(phone, code))
                val result = temp.dataConvert() as VoidResult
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
                // Posts to bindPhoneData, the same field bindPhone writes, so observers of that
                // field cannot tell which of the two calls produced a value.
                val temp = userService.validateMobile(BindPhoneForm(phone, code))
                val result = temp.dataConvert() as VoidResult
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
                val temp = userService.changeMobile(BindPhoneForm(phone, code))
                val result = temp.dataConvert() as VoidResult
                changeBindPhoneData.postValue(result.convertRtData())
            }, {
                changeBindPhoneData.postValue(it.convertError())
            })
        }
    }

}
