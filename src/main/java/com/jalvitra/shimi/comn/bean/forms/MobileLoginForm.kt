/*
 * Every field has a default, so MobileLoginForm() builds with no arguments.
 */
package com.jalvitra.shimi.comn.bean.forms

class MobileLoginForm(
    var mobile: String=""
    ,var code: String=""
    , var programId: Long? = null
    , var smid:String?=null
    )
