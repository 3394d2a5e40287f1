package com.jalvitra.shimi.comn.utils

import android.content.Context
import android.content.SharedPreferences
import com.jalvitra.shimi.comn.database.table.Session
import com.jalvitra.shimi.comn.init.CommonInit

/**
 * 登录会话与启动状态，保存在 SharedPreferences（文件 session）中，会话以 JSON 保存。
 * An empty session (Session()) means nobody is logged in.
 */
object SessionUtils {
    private const val KEY_SESSION = "session"
    private const val KEY_AGREE_PRIVACY = "agree_privacy"

    private val sp: SharedPreferences
        get() = CommonInit.instance.context.getSharedPreferences("session", Context.MODE_PRIVATE)

    /**
     * Read from storage on every access, so a copy changed by the caller is not saved until it is
     * assigned back.
     */
    var session: Session
        get() = JsonUtil.deserializeAsObjectOrNull(sp.getString(KEY_SESSION, null), Session::class.java) ?: Session()
        set(value) {
            sp.edit().putString(KEY_SESSION, JsonUtil.serializeAsString(value)).commit()
        }

    /**
     * The stored session's regComplete; setting it rewrites the session.
     */
    var regComplete: Boolean
        get() = session.regComplete
        set(value) {
            session = session.copy(regComplete = value)
        }

    /**
     * 是否已同意隐私协议
     */
    val hasAgreePrivacy: Boolean
        get() = sp.getBoolean(KEY_AGREE_PRIVACY, false)

    fun setAgreePrivacy(agree: Boolean) {
        sp.edit().putBoolean(KEY_AGREE_PRIVACY, agree).commit()
    }

    /**
     * 本次运行是否已上报过 app 启动（只在内存中，每次启动重新上报）
     */
    @Volatile
    var hasAppStart: Boolean = false

    /**
     * Empty when not logged in.
     */
    fun getSessionId(): String = session.sessionId

    /**
     * 0 when not logged in.
     */
    fun getUserId(): Long = session.userId
}
