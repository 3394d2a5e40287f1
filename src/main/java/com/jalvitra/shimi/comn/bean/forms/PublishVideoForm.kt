package com.jalvitra.shimi.comn.bean.forms

/**
 * Adds to SessionForm; every field defaults to zero or an empty string, never null.
 */
class PublishVideoForm() : SessionForm() {
//    视频时长
    var duration:Long=0L
//    视频描述
    var content:String=""
//    视频地址
    var url:String=""
//    视频封面
    var pic:String=""
//    视频封面大小
    var picSize:String=""
}
