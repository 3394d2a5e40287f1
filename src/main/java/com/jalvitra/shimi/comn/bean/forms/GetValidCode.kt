/*
 * Copies the phone constructor argument into the mutable mobile property.
 */
package com.jalvitra.shimi.comn.bean.forms

class GetValidCode(phone:String) {

    /**
     * 手机号
     */
    var mobile: String = phone

}
