package com.jalvitra.shimi.comn.basic

import com.jalvitra.shimi.comn.constant.ErrorCodes

/**
 * The envelope of every backend reply: a business code (ErrorCodes.SUCCESS when it worked), its
 * message, the payload, and extra fields the app reads for some error codes.
 */
class Root<T> {
    var code: Int = ErrorCodes.SYSTEM_ERROR
    var msg: String? = null
    var data: T? = null
    var errorData: Map<String, Any?>? = null

    val isSuccess: Boolean
        get() = code == ErrorCodes.SUCCESS
}
