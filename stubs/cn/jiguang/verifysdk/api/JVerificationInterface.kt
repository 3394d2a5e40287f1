// Stand-in for JVerification (cn.jiguang.verifysdk, the operators' one-tap sign-in service), not
// the real library. A plain stand-in: init succeeds, but one-tap sign-in is never available here:
// checkVerifyEnable is false and pre-login reports a failure code through the given callback.
package cn.jiguang.verifysdk.api

import android.content.Context

fun interface RequestCallback<T> {
    fun onResult(code: Int, msg: T)
}

fun interface PreLoginListener {
    fun onResult(code: Int, content: String)
}

object JVerificationInterface {
    @Volatile
    private var initialized = false

    @JvmStatic
    fun setDebugMode(enable: Boolean) {}

    @JvmStatic
    fun init(context: Context, timeout: Int, callback: RequestCallback<String>?) {
        initialized = true
        callback?.onResult(8000, "init success")
    }

    @JvmStatic
    fun isInitSuccess() = initialized

    @JvmStatic
    fun checkVerifyEnable(context: Context) = false

    @JvmStatic
    fun clearPreLoginCache() {}

    @JvmStatic
    fun preLogin(context: Context, timeout: Int, listener: PreLoginListener?) {
        listener?.onResult(7001, "one-tap sign-in is not available")
    }
}
