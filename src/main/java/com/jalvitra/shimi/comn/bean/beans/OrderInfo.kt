/*
 * Holds seven mutable string fields, all starting empty.
 */
package com.jalvitra.shimi.comn.bean.beans

class OrderInfo {
    var appid = ""
    var partnerid = ""
    var prepayid = ""
    var noncestr = ""
    /**
     * Backticks escape the Kotlin keyword package.
     */
    var `package` = ""
    var timestamp = ""
    var sign = ""
}
