/*
 * Carries the sign-in day index; no range is checked here.
 */
package com.jalvitra.shimi.comn.bean.forms

class SignInForm(

    var dayIndex: Int
)
