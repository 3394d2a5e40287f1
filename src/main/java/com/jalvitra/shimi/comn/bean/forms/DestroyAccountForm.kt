package com.jalvitra.shimi.comn.bean.forms

/**
 *@describe: 注销账号表单
 */
class DestroyAccountForm(var reasonType: String = "" // AUTHORIZED_LOGIN = 授权登录

                 , var remark: String? = null)
