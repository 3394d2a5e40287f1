/*
 * Two operator role strings, Manager and Guild, each equal to its constant name.
 */
package com.jalvitra.shimi.comn.constant

object UserOperaType {
    const val Manager = "Manager"
    const val Guild = "Guild"
}
