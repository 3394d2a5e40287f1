package com.jalvitra.shimi.comn.bean.forms

/**
 *@describe: 绿网上传表单
 */
class GreenUploadForm(var callId:Long,var imgUrl:String)
