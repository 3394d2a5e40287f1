package com.jalvitra.shimi.comn.basic

/** A result as screens observe it: its state, the value on success, the error otherwise. */
class ReactiveData<T>(
    val state: NetStateType,
    val t: T? = null,
    val error: ResponseError? = null,
    val isRefresh: Boolean = true
) {
    val isSuccess: Boolean
        get() = state == NetStateType.SUCCESS

    fun requireT(): T = t ?: throw IllegalStateException("no value in state $state")
}
