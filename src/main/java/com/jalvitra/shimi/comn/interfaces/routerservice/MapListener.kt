/*
 * Location callbacks: a LocationBean on success, or a nullable integer code on failure.
 */
package com.jalvitra.shimi.comn.interfaces.routerservice

import com.jalvitra.shimi.comn.bean.beans.LocationBean

/**
 * 定位相关回调
 */
interface MapListener {

    fun getLocationSuccess(locationBean: LocationBean)

    fun getLocationFault(code: Int?)
}
