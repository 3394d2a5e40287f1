/*
 * Holds a single message string that defaults to empty.
 */
package com.jalvitra.shimi.comn.bean.forms

class RevokeDestroyForm(var message:String="")
