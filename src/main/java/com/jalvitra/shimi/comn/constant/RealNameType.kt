/*
 * Four result strings whose values equal the first four constants in RealNameConstants.
 */
package com.jalvitra.shimi.comn.constant

object RealNameType {
    //认证结果
    const val TYPE_SUCCESS = "success"
    const val TYPE_ERROR = "error"
    const val TYPE_FAIL = "fail"
    const val TYPE_CANCEL = "cancel"
}
