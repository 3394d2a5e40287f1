package com.jalvitra.shimi.comn.bean.forms

/**
 * queryType is a plain string, so DAY or WEEK is not enforced.
 */
class SignInInfoForm(
    //获取时间 DAY（天）   WEEK（周）
    var queryType: String
)
