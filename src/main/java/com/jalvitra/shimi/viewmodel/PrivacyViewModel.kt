/*
 * Loads the user's message settings from SettingService into messageSettingData and sends edits
 * back through updatePrivacySetting. After each update, the settings are fetched again, so
 * observers of messageSettingData see the server's state rather than the submitted form.
 */
package com.jalvitra.shimi.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalvitra.shimi.comn.bean.beans.MessageSettingBean
import com.jalvitra.shimi.comn.bean.forms.SettingForm
import com.jalvitra.shimi.comn.commonviewmodel.BaseViewModel
import com.jalvitra.shimi.comn.net.Requests
import com.jalvitra.shimi.comn.net.services.SettingService
import com.jalvitra.shimi.comn.suger.dataConvert
import com.jalvitra.shimi.comn.suger.request
import kotlinx.coroutines.launch

class PrivacyViewModel : BaseViewModel() {
    /*
     *  SocialService相关
     */
    private val socialService by lazy { Requests.create(SettingService::class.java) }

    /*
     *  全部数据更新
     */
    val messageSettingData by lazy { MutableLiveData<MessageSettingBean?>() }
    /**
     * Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared. The
     * converted result, which may be null, replaces messageSettingData's value on the main thread.
     */
    fun getPrivacySetting() {
        viewModelScope.launch {
            request(
                { messageSettingData.value = socialService.settings().dataConvert<MessageSettingBean?>() },
                {
                }
            )
        }
    }

    fun updatePrivacySetting(form: SettingForm) {
        viewModelScope.launch {
            request(
                {
                    // The converted response is discarded; this call only has to finish before the
                    // reload below.
                    socialService.updateSettings(form).dataConvert<Any?>()
                    // Starts a separate coroutine to reload the settings, and does so only after
                    // updateSettings has returned.
                    getPrivacySetting()
                },
                {
                }
            )
        }
    }
}
