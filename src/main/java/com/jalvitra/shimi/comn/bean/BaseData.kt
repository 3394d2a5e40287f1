/*
 * Open base class for messages: nullable lists of user and room ids, an untyped payload, and
 * string tags that default to empty.
 */
package com.jalvitra.shimi.comn.bean

open class BaseData {

    var userIds: ArrayList<Long>? = null

    var data: Any? = null

    var roomIds: ArrayList<Long>? = null

    var msgId: String = ""

    var targetType: String = ""

    var msgType: String = ""

    var roomTypes: MutableList<String> = arrayListOf()
}
