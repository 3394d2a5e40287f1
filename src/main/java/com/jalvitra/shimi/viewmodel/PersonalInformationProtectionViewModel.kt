package com.jalvitra.shimi.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalvitra.shimi.comn.bean.forms.AgreementResultForm
import com.jalvitra.shimi.comn.commonviewmodel.BaseViewModel
import com.jalvitra.shimi.comn.net.Requests
import com.jalvitra.shimi.comn.net.services.UserService
import com.jalvitra.shimi.comn.suger.dataConvert
import com.jalvitra.shimi.comn.suger.request
import kotlinx.coroutines.launch

/**
 * Shared by the consent dialog and its screen: the dialog's agree and exit taps, and the backend's
 * record of the agreement (agreeState true once it is stored).
 */
class PersonalInformationProtectionViewModel : BaseViewModel() {

    private val userService by lazy { Requests.create(UserService::class.java) }

    val agreeClickState = MutableLiveData<Boolean?>()
    val cancelClickState = MutableLiveData<Boolean?>()
    val agreeState = MutableLiveData<Boolean?>()

    fun agree(code: String) {
        viewModelScope.launch {
            request({
                userService.agreeProtocol(AgreementResultForm(agreementCode = code)).dataConvert()
                agreeState.value = true
            })
        }
    }
}
