/*
 * Holds the state for the home follow tab. It keeps a lazily created HomeService, a LiveData of
 * wrapped list results and a paging offset. queryRecommendData runs a request in viewModelScope
 * and posts errors to dataList after passing them through convertListError with the query type.
 */
package com.jalvitra.shimi.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalvitra.shimi.comn.basic.QueryType
import com.jalvitra.shimi.comn.basic.ReactiveData
import com.jalvitra.shimi.comn.basic.RootListData
import com.jalvitra.shimi.comn.bean.beans.MultiBean
import com.jalvitra.shimi.comn.commonviewmodel.BaseViewModel
import com.jalvitra.shimi.comn.net.Requests
import com.jalvitra.shimi.comn.net.services.HomeService
import com.jalvitra.shimi.comn.suger.convertListError
import com.jalvitra.shimi.comn.suger.request
import kotlinx.coroutines.launch

class HomeFollowTabViewModel : BaseViewModel() {

    /**
     * Paging offset; every query type except LOAD_MORE resets it to 0.
     */
    var offset = 0

    companion object {
        // banner的显示位置
        const val BANNER_POSITION = 8
    }

    private val service by lazy {
        Requests.create(HomeService::class.java)
    }

    val dataList: MutableLiveData<ReactiveData<RootListData<MultiBean>>> by lazy {
        MutableLiveData()
    }

    // 获取推荐数据
    fun queryRecommendData(queryType: QueryType) {
        viewModelScope.launch {

            if (queryType != QueryType.LOAD_MORE) {
                offset = 0
            }

            // The loading view is requested only for INIT queries, not for any other query type.
            request({ },
                { dataList.value = convertListError(it, queryType) }, showLoadingWithTransView = queryType == QueryType.INIT)
        }
    }
}
