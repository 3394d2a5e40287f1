/*
 * One statistic event record; every field has a default, so an empty item can be built.
 */
package com.jalvitra.shimi.comn.bean.forms

data class StatisticItem(
    //事件类型
    var eventType: String = "",
    //事件code,开屏广告的时候传广告id
    var eventCode: String = "",
    //点击次数
    var clickNum: Int = 0,
    //进入时间
    var enterTime: Long? = null,
    //离开时间
    var leaveTime: Long? = null
)
