/*
 * Pairs a tap action type with its value; both default to empty strings.
 */
package com.jalvitra.shimi.comn.bean.beans

data class CopyCodeCallbackInfo(
    var touchType:String="",
    var touchValue:String=""
)
