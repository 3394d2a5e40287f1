/*
 * Serializable holder of an Int joinNum and a programIds string.
 */
package com.jalvitra.shimi.comn.bean.forms

import java.io.Serializable

class RoomMicCreateForm(var joinNum:Int,var programIds:String):Serializable
