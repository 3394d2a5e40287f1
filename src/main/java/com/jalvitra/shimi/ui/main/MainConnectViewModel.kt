/*
 * A view model that gets the device location through a map service found by route path, publishes
 * it as live data and uploads it to the server. Locating starts when startLocation first touches
 * the lazily resolved service, which registers its listener at that moment. On success it stops
 * locating, unregisters, emits the location and calls saveLocation; on failure it emits null and
 * stops. hasLocation blocks further uploads once one has completed.
 */
package com.jalvitra.shimi.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.alibaba.android.arouter.launcher.ARouter
import com.jalvitra.shimi.comn.bean.beans.HomeInfo
import com.jalvitra.shimi.comn.bean.beans.LocationBean
import com.jalvitra.shimi.comn.bean.forms.SaveLocationForm
import com.jalvitra.shimi.comn.commonviewmodel.BaseViewModel
import com.jalvitra.shimi.comn.interfaces.routerservice.MapListener
import com.jalvitra.shimi.comn.interfaces.routerservice.MapService
import com.jalvitra.shimi.comn.net.Requests
import com.jalvitra.shimi.comn.net.services.HomeService
import com.jalvitra.shimi.comn.net.services.UserService
import com.jalvitra.shimi.comn.suger.dataConvert
import com.jalvitra.shimi.comn.suger.request

import kotlinx.coroutines.launch

class MainConnectViewModel:BaseViewModel(){

    var hasLocation = false
    val homeInfo by lazy { MutableLiveData<HomeInfo>() }

    private val homeService by lazy { Requests.create(HomeService::class.java) }

    // 是否展示筛选引导
    val showFilterGuide by lazy { MutableLiveData<Boolean>() }
    // 是否允许触摸事件分发继续
    val dispatchTouchEvent by lazy { MutableLiveData<Boolean>() }

    /**
     * If navigation returns something that is not a MapService, this stays null and start, stop
     * and unregister do nothing.
     */
    private val mLocationService: MapService? by lazy {
        (ARouter.getInstance().build("/top_on_ad/service/MapService").navigation() as? MapService)?.also {
            it.registerListener(object : MapListener {
                override fun getLocationSuccess(locationBean: LocationBean) {
                    stopLocation()
                    // Unregistering after the first fix means later fixes no longer reach this
                    // listener.
                    mLocationService?.unregisterListener()
                    locationTag.value = locationBean

                    locationBean.apply{
                        saveLocation(SaveLocationForm(
                                latitude = "$latitude",
                                longitude = "$longitude",
                                city = city,
                                province = province,
                                district = district
                        ))
                    }
                }

                override fun getLocationFault(code: Int?) {
                    locationTag.value = null
                    stopLocation()
                }
            })
        }
    }

    val webpTypeData by lazy { MutableLiveData<String>() }
    val saveFilterResult by lazy { MutableLiveData<Boolean>() }


    init {
        registerMessage()
    }

    private val userService by lazy { Requests.create(UserService::class.java) }

    /**
     * 开启定位
     */
    fun startLocation(){
        mLocationService?.start()
    }
    /**
     * 停止定位
     */
    fun stopLocation(){
        mLocationService?.stop()
    }

    override fun onCleared() {
        super.onCleared()
        // The listener calls back into this view model, so it is dropped here; if the service was
        // never used, this first access resolves it and registers a listener just to remove it.
        mLocationService?.unregisterListener()
    }
    fun registerMessage() {

    }

    val locationTag by lazy { MutableLiveData<LocationBean>() }
    fun saveLocation(form: SaveLocationForm) {
        // hasLocation is set only after the upload call returns without throwing, so a failed
        // upload leaves it false and a later call tries again.
        if(hasLocation) return
        viewModelScope.launch {
            request {
                userService.saveLocation(form).dataConvert()
                hasLocation = true
            }
        }
    }

    fun queryEldInfo() {
        viewModelScope.launch {
        }
    }
}
