/*
 * Keeps paging state and a LiveData of list results for a home history tab, and starts list
 * queries in the view model's coroutine scope. Each query first settles the paging offset, then
 * runs through request, which on failure posts a list error built for that query type to dataList.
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

class HomeHistoryTabViewModel : BaseViewModel() {

    companion object {
        const val BANNER_POSITION = 8
    }

    private val service: HomeService by lazy {
        Requests.create(HomeService::class.java)
    }

    /**
     * Paging position, set back to 0 by queryRecommendData for every query type other than
     * LOAD_MORE.
     */
    var offset = 0

    /**
     * Created on first access; observers receive list results wrapped in ReactiveData.
     */
    val dataList: MutableLiveData<ReactiveData<RootListData<MultiBean>>> by lazy {
        MutableLiveData<ReactiveData<RootListData<MultiBean>>>()
    }

    fun queryRecommendData(queryType: QueryType) {
        viewModelScope.launch {
            // Anything but paging starts again from the first page
            if (queryType != QueryType.LOAD_MORE) {
                offset = 0
            }
            // The loading indicator is asked for only on INIT, so refreshes and paging run without
            // it; a failure becomes a list error tagged with the same queryType.
            request(
                {
                },
                { e: Throwable ->
                    dataList.value = convertListError(e, queryType)
                },
                showLoading = queryType == QueryType.INIT
            )
        }
    }
}
