/*
 * Loads the user's account security info again each time queryState changes, running a network
 * request and publishing either the result or a converted error as ReactiveData.
 */
package com.jalvitra.shimi.ui.safe

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap

import com.jalvitra.shimi.comn.basic.NetStateType
import com.jalvitra.shimi.comn.basic.QueryType
import com.jalvitra.shimi.comn.basic.ReactiveData
import com.jalvitra.shimi.comn.commonviewmodel.BaseViewModel
import com.jalvitra.shimi.comn.net.Requests
import com.jalvitra.shimi.comn.net.services.UserService
import com.jalvitra.shimi.comn.suger.convertError
import com.jalvitra.shimi.comn.suger.dataConvert
import com.jalvitra.shimi.comn.suger.logger
import com.jalvitra.shimi.comn.suger.request

import com.jalvitra.shimi.comn.bean.beans.UserSecurityInfo

class AccountAndSecurityViewModel: BaseViewModel() {

    private val userService: UserService by lazy { Requests.create(UserService::class.java) }
    val checkAuthorResult by lazy { MutableLiveData<ReactiveData<Boolean>>() }

    /**
     * Each new queryState value replaces the previous liveData source with a fresh request block.
     */
    val securityInfo: LiveData<ReactiveData<UserSecurityInfo>> = queryState.switchMap {
        liveData {
            request({
                val securityInfo = userService.security().dataConvert()
                emit(ReactiveData(NetStateType.SUCCESS, securityInfo))
            },{
                logger("报错了："+it)
                // The error becomes a ReactiveData through convertError, so observers receive a
                // failure state rather than an exception.
                emit(convertError(it))
            }, isShowDialog = it == QueryType.INIT)
        }
    }
}
