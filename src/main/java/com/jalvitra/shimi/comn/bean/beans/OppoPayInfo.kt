package com.jalvitra.shimi.comn.bean.beans

/**
 * oppo 需要的数据
 */
class OppoPayInfo(

) {
    /**
     * 商品描述
     */
    var productDesc: String = ""

    /**
     * 商品原价，数值必须为整数，单位：分
     */
    var amount: String = ""

    /**
     * 游戏接收支付结果回调地址
     */
    var callbackUrl: String = ""

    /**
     * 商品名称
     */
    var productName: String = ""
}
