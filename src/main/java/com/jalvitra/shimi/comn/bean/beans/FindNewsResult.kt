package com.jalvitra.shimi.comn.bean.beans

/**
 * @description 启动app返回的信息
 */
data class FindNewsResult(
    var version: CheckVersionResult? = null,
    var refreshStartAds: String = "True",   //一直刷新第一次打开都刷新
    var homeCategory: HomePageTab? = null,
    var customerUrl: String? = null,
    var timestamp: Long = System.currentTimeMillis()
)
