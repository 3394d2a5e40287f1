/*
 * Tags a party's role in a call; each value is its own upper-case name.
 */
package com.jalvitra.shimi.comn.constant

object CallUserType {
    const val CALLING="CALLING"//呼叫者
    const val CALLED="CALLED"//接听人
}
