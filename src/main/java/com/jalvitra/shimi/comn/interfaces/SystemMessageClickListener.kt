/*
 * Click callback taking a touch type and an optional value that callers may omit.
 */
package com.jalvitra.shimi.comn.interfaces

interface SystemMessageClickListener {
     fun onClick(touchType: String, touchValue: String? = null)
}
