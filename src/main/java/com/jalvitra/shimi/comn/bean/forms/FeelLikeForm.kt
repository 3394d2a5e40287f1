package com.jalvitra.shimi.comn.bean.forms

/**
 * sourceType is a plain String, so values outside the listed ones pass unchecked.
 */
class FeelLikeForm(var friendId: Long
                   ,var sourceType: String) //DYNAMIC = 动态
                   //LIVE= 直播
