package com.jalvitra.shimi.comn.bean.beans

//界面展示
class ShareType {
    var type: String = "" //类型
    var title: String = "" //标题
    var url: String = "" //链接
    /**
     * Stays -1 until an icon resource id is assigned.
     */
    var res: Int = -1 //icon的图片id
}
