/*
 * Open class of publish fields; text fields default to empty strings, and group, location and
 * picSize fields default to null.
 */
package com.jalvitra.shimi.comn.bean.forms

open class PublishStateForm{
    //头像是否为真人
    var headRealPeople="";
    //内容
    var content=""
    //图片信息
    var pics="";
    //小视频
    var videoUrl="";
    //视频封面
    var videoCover="";
    var groupId:Long?=null;
    var location:String?=null;
    var city:String?=null;
    var lat:Double?=null;
    var lng:Double?=null;
    var picSize:String?=null;
}
