/*
 * Opens two lazy multi-process MMKV stores and adds extensions that save objects as JSON strings
 * and read them back by key.
 */
package com.jalvitra.shimi.comn.helper

import com.jalvitra.shimi.comn.utils.JsonUtil
import com.tencent.mmkv.MMKV

import java.lang.reflect.Type

object MMKVHelper {

    val mmKV: MMKV by lazy {
        MMKV.mmkvWithID("myUniqueMMkv", MMKV.MULTI_PROCESS_MODE, AppHelper.dtd)
    }

    val commonMMKV: MMKV by lazy {
        MMKV.mmkvWithID("myCommonMMkv", MMKV.MULTI_PROCESS_MODE, AppHelper.dtd)
    }

}

fun MMKV.commitObject(key: String, source: Any) {
    encode(key, JsonUtil.serializeAsString(source))
}

@Suppress("UNCHECKED_CAST")
fun <T> MMKV.getObject(key: String, klass: Type): T? {
    val string = getString(key, "") ?: ""
    var ret: Any? = null
    // A missing or empty value returns null without parsing.
    if (StringHelper.isEmpty(string)) {
        return null
    }
    try {
        ret = JsonUtil.deserializeAsObject(string, klass)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // A parse failure yields null; the cast is unchecked, so a wrong T fails only where the caller
    // uses the value.
    return ret as T?
}
