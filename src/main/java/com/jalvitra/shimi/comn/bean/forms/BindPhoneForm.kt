/*
 * A form holding two required, mutable strings: a mobile number and a code.
 */
package com.jalvitra.shimi.comn.bean.forms

class BindPhoneForm(var mobile: String, var code: String) {
}
