package com.jalvitra.shimi.comn.commonviewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalvitra.shimi.comn.basic.NetState
import com.jalvitra.shimi.comn.basic.QueryType
import com.jalvitra.shimi.comn.suger.ResponseSubscriber

/**
 * queryInfo sets queryState, which view models map (switchMap) to their query; request() reports
 * LOADING / SUCCESS / ERROR into loadState, which the BaseVM screens show.
 */
open class BaseViewModel : ViewModel() {

    val queryState = MutableLiveData<QueryType>()

    val loadState = MutableLiveData<NetState>()

    fun queryInfo(type: QueryType = QueryType.INIT) {
        queryState.value = type
    }

    /** An Rx observer for Observable replies (handleResponse): onNext gets the data. */
    fun <T> makeSubscriber(onNext: (T) -> Unit): ResponseSubscriber<T> = ResponseSubscriber(onNext)
}
