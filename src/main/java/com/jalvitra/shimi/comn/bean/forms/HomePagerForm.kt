package com.jalvitra.shimi.comn.bean.forms

/**
 *@describe: 个人详情表单
 */
class HomePagerForm(val userId:Long?=null,val imFriendId:String?=null)
