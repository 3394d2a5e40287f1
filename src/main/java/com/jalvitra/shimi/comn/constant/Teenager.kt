/*
 * Holds one string key, TeenagerPw, used for teenager mode.
 */
package com.jalvitra.shimi.comn.constant

/**
 * 青少年模式
 */
object Teenager {

    const val TeenagerPw = "TeenagerPw"    //密码

}
