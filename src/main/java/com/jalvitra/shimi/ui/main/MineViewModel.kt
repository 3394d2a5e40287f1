package com.jalvitra.shimi.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.jalvitra.shimi.comn.basic.NetState
import com.jalvitra.shimi.comn.basic.NetStateType
import com.jalvitra.shimi.comn.basic.QueryType
import com.jalvitra.shimi.comn.basic.ReactiveData
import com.jalvitra.shimi.comn.bean.UserDetailInfo
import com.jalvitra.shimi.comn.commonviewmodel.BaseViewModel
import com.jalvitra.shimi.comn.constant.ErrorCodes
import com.jalvitra.shimi.comn.database.table.Balance
import com.jalvitra.shimi.comn.manager.GlobalDataPool
import com.jalvitra.shimi.comn.net.Requests
import com.jalvitra.shimi.comn.net.services.UserService
import com.jalvitra.shimi.comn.suger.convertError
import com.jalvitra.shimi.comn.suger.convertRtData
import com.jalvitra.shimi.comn.suger.dataConvert
import com.jalvitra.shimi.comn.suger.request
import kotlinx.coroutines.launch

class MineViewModel : BaseViewModel() {

    private val userService by lazy { Requests.create(UserService::class.java) }

    /**
     * The session user's profile, loaded again for each queryInfo. The first load (INIT) reports
     * its whole load state; a reload reports only its success, so a failed refresh leaves the page
     * as it was, while a successful one (as after logging in) clears an earlier error page.
     */
    val userInfo: LiveData<ReactiveData<UserDetailInfo>> = queryState.switchMap { type ->
        liveData {
            request({
                val info = userService.userInfo().dataConvert()
                // The customer-service page the profile names is the one About us opens.
                if (info.customerUrl.isNotEmpty()) GlobalDataPool.customerUrl = info.customerUrl
                emit(convertRtData(info))
                if (type != QueryType.INIT) loadState.postValue(NetState(NetStateType.SUCCESS))
            }, {
                emit(convertError(it))
            }, showLoading = type == QueryType.INIT)
        }
    }

    /**
     * The result of the balance check: the balance, or the account step it still needs (no
     * real name, no WeChat bound), which the page turns into a route.
     */
    val checkAuthorResult = MutableLiveData<ReactiveData<Balance>>()

    fun queryBalance() {
        viewModelScope.launch {
            request({
                val balance = userService.balance()
                    .dataConvert(ErrorCodes.NOT_REAL_NAME, ErrorCodes.NOT_BIND_WECHAT)
                checkAuthorResult.value = convertRtData(balance)
            }, {
                checkAuthorResult.value = convertError(it)
            })
        }
    }
}
