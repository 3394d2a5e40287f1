/*
 * Lets Room store a string list as a single JSON text column, and reads a null parse result back
 * as an empty list.
 */
package com.jalvitra.shimi.comn.database.converter

import androidx.room.TypeConverter

import com.jalvitra.shimi.comn.utils.JsonUtil

import java.util.ArrayList

class StringConverter {
    @TypeConverter
    fun stringToObject(value: String): List<String> {
        val objectList = JsonUtil.deserializeAsObjectList(value, String::class.java)
        return objectList ?: ArrayList()
    }

    @TypeConverter
    fun objectToString(list: List<String>): String {
        return JsonUtil.serializeAsString(list)
    }
}
