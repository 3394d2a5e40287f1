/*
 * Holds a programId and an isPush flag kept as text, defaulting to "False".
 */
package com.jalvitra.shimi.comn.bean.forms

class PKInfoForm {
    var programId:Long=0
    var isPush:String="False"
}
