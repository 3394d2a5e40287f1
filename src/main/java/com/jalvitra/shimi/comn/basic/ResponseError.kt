package com.jalvitra.shimi.comn.basic

/** A reply whose business code is not success: the code, its message and any extra error fields. */
class ResponseError(
    val busiCode: Int,
    val busiMessage: String = "",
    val errorData: Map<String, Any?>? = null
) : Exception(busiMessage)
