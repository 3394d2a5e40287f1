/*
 * Data class with a single tplId that defaults to 0.
 */
package com.jalvitra.shimi.comn.bean.forms

data class RechargeForm(var tplId:Int=0)
