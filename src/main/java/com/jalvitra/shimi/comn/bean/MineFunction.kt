package com.jalvitra.shimi.comn.bean

/**
 * @Description:功能区
 */
class MineFunction(
    var icon: String = "",
    var touchType: String = "",
    var touchValue: String = ""
)
