/*
 * Verification constants. The four result values are identical to those in RealNameType. The four
 * step names follow, and each check step appends Check to its base name.
 */
package com.jalvitra.shimi.comn.constant

/**
 * 判断实名和真人认证的类型
 */
object RealNameConstants {
    const val TYPE_SUCCESS = "success"
    const val TYPE_ERROR = "error"
    const val TYPE_FAIL = "fail"
    const val TYPE_CANCEL = "cancel"

    /**手机号认证*/
    const val TYPE_NAME = "RealName"
    /**手机号得认证检查*/
    const val TYPE_NAME_CHECK = "RealNameCheck"
    /**人脸认证*/
    const val TYPE_HEAD = "RealHead"
    /**人脸认证检查*/
    const val TYPE_HEAD_CHECK = "RealHeadCheck"
}
