/*
 * Integer login and binding modes numbered 0 to 3, in the order the comment below lists them.
 */
package com.jalvitra.shimi.comn.constant

object PhoneLoginType {
    //登录类型(0-正常登录、1-有手机号-去绑定、2-要改绑手机号、3-有手机号-强制绑定)
    const val TYPE_LOGIN = 0
    const val TYPE_BIND = 1
    const val TYPE_BIND_CHANGE = 2
    const val TYPE_BIND_FORCE = 3
}
