/*
 * Needs a friend id, a count and a replace flag, none of which has a default.
 */
package com.jalvitra.shimi.comn.bean.forms

class OpenGuardForm(var friendId: Long, var count: Int,var replace:String) //Y=是替换、N=新增
