package com.jalvitra.shimi.comn.bean

/**
 * @Description:消息icon红点，以及跳转运营客服地址
 */
data class OperationCustomInfo(
    // 运营客服连接
    var operationCustomUrl: String? = null,
    // 消息红点
    var msgCnt: Int = 0,
    // 用户0、记者1
    var userType: String? = null
)
