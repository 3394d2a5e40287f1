/*
 * Keeps strings, booleans and ints in the private preferences file shared_preferences_utils,
 * fetched through CommonInit's context on each access, so CommonInit must be set up before any
 * call.
 */
package com.jalvitra.shimi.comn.utils

import android.content.Context
import android.content.SharedPreferences
import com.jalvitra.shimi.comn.init.CommonInit

/**
 * 设备与渠道数据的 SharedPreferences（文件 shared_preferences_utils），写入立即提交
 */
object SharedPreferencesUtils {
    private val sp: SharedPreferences
        get() = CommonInit.instance.context.getSharedPreferences("shared_preferences_utils", Context.MODE_PRIVATE)

    fun getString(key: String, def: String): String = sp.getString(key, def) ?: def

    fun getBoolean(key: String, def: Boolean): Boolean = sp.getBoolean(key, def)

    fun commitString(key: String, value: String) {
        // commit blocks the calling thread until the value is written to disk.
        sp.edit().putString(key, value).commit()
    }

    fun commitInt(key: String, value: Int) {
        sp.edit().putInt(key, value).commit()
    }
}
