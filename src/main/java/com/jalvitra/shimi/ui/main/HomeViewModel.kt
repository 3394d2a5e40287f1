/*
 * Exposes a fixed list of three pager tabs as LiveData that is rebuilt each time the inherited
 * queryState changes, emitting either the wrapped tab list or a converted error.
 */
package com.jalvitra.shimi.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap

import com.jalvitra.shimi.comn.basic.QueryType
import com.jalvitra.shimi.comn.basic.ReactiveData
import com.jalvitra.shimi.comn.bean.beans.PagerTab
import com.jalvitra.shimi.comn.commonviewmodel.BaseViewModel
import com.jalvitra.shimi.comn.suger.convertError
import com.jalvitra.shimi.comn.suger.convertRtData
import com.jalvitra.shimi.comn.suger.logger
import com.jalvitra.shimi.comn.suger.request

import kotlinx.coroutines.delay

class HomeViewModel : BaseViewModel() {

    val cVideoMatch: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val tabTitles: ArrayList<PagerTab> = arrayListOf(
        PagerTab("看过", "History"),
        PagerTab("追剧", "Follow"),
        PagerTab("推荐", "Recommend")
    )

    /**
     * Each new queryState value starts a fresh liveData block through switchMap, so the tabs are
     * emitted again per query; the last request argument is true only when that value is
     * QueryType.INIT.
     */
    val tabList: LiveData<ReactiveData<ArrayList<PagerTab>>> = queryState.switchMap {
        liveData {
            request({
                delay(10)
                emit(convertRtData(tabTitles))
            }, {
                logger(this, "报错了：$it")
                emit(convertError(it))
            }, {
                logger(this, "最终返回")
            }, it == QueryType.INIT)
        }
    }

}
