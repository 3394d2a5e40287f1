/*
 * Keeps strings and longs in the private preferences file sp_utils, fetched through CommonInit's
 * context on each access, so CommonInit must be set up before any call.
 */
package com.jalvitra.shimi.comn.utils

import android.content.Context
import android.content.SharedPreferences
import com.jalvitra.shimi.comn.init.CommonInit

/**
 * 业务数据的 SharedPreferences（文件 sp_utils），写入立即提交
 */
object SPUtils {
    private val sp: SharedPreferences
        get() = CommonInit.instance.context.getSharedPreferences("sp_utils", Context.MODE_PRIVATE)

    fun getString(key: String, def: String): String = sp.getString(key, def) ?: def

    fun getLong(key: String, def: Long): Long = sp.getLong(key, def)

    fun commitString(key: String, value: String) {
        // commit blocks the calling thread until the value is written to disk.
        sp.edit().putString(key, value).commit()
    }

    fun commitLong(key: String, value: Long) {
        sp.edit().putLong(key, value).commit()
    }

    fun remove(key: String) {
        sp.edit().remove(key).commit()
    }
}
