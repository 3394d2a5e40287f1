/*
 * Adds a required Int pkId to the fields inherited from SessionForm.
 */
package com.jalvitra.shimi.comn.bean.forms

class RejectPkForm(var pkId:Int):SessionForm()
