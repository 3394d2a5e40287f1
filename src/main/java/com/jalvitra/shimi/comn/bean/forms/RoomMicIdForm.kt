/*
 * Serializable wrapper holding one required micId, with no default.
 */
package com.jalvitra.shimi.comn.bean.forms

import java.io.Serializable

class RoomMicIdForm(var micId:Long):Serializable
