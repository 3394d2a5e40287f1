package com.jalvitra.shimi.comn.utils

import com.alibaba.fastjson.JSON
import java.lang.reflect.Type

/**
 * JSON 序列化工具（fastjson）
 */
object JsonUtil {

    fun serializeAsString(obj: Any?): String {
        return JSON.toJSONString(obj)
    }

    /**
     * Throws on malformed JSON; a null or empty text gives null.
     */
    fun <T> deserializeAsObject(json: String?, clazz: Class<T>): T? {
        return JSON.parseObject(json, clazz)
    }

    fun deserializeAsObject(json: String?, type: Type): Any? {
        return JSON.parseObject<Any>(json, type)
    }

    /**
     * Like deserializeAsObject, but malformed JSON gives null instead of throwing.
     */
    fun <T> deserializeAsObjectOrNull(json: String?, clazz: Class<T>): T? {
        return try {
            deserializeAsObject(json, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun <T> deserializeAsObjectList(json: String?, clazz: Class<T>): List<T>? {
        return JSON.parseArray(json, clazz)
    }

    /**
     * A JSON object as a map; null when the text is empty or not a JSON object.
     */
    fun toJsonMap(json: String?): Map<String, Any?>? {
        return try {
            JSON.parseObject(json)
        } catch (e: Exception) {
            null
        }
    }
}
