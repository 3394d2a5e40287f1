/*
 * Loads the startup banner list from a local file on the IO dispatcher and publishes it through
 * startBanner for the welcome screen to observe.
 */
package com.jalvitra.shimi.ui.welcome

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalvitra.shimi.comn.bean.beans.RoomBanner
import com.jalvitra.shimi.comn.commonviewmodel.BaseViewModel
import com.jalvitra.shimi.comn.constant.BusiConstant
import com.jalvitra.shimi.comn.init.CommonInit
import com.jalvitra.shimi.comn.net.Requests
import com.jalvitra.shimi.comn.net.services.UserService
import com.jalvitra.shimi.comn.utils.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WelcomeViewModel: BaseViewModel() {
    private val userService: UserService by lazy {
        Requests.create(UserService::class.java)
    }
    //启动时获取的轮播
    val startBanner: MutableLiveData<List<RoomBanner>> by lazy {
        MutableLiveData()
    }

    fun readAds() {
        viewModelScope.launch(Dispatchers.IO) {
            // The cast to a nullable list lets a null read result through, so observers may
            // receive null. postValue is used because this runs off the main thread.
            val data: List<RoomBanner>? = FileUtils.readObjectFromFile(
                CommonInit.instance.app,
                BusiConstant.ADFILENAME
            ) as List<RoomBanner>?
            startBanner.postValue(data)
        }
    }
}
