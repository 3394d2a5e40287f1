/*
 * Every field defaults to null, so GroupPostForm() needs no arguments.
 */
package com.jalvitra.shimi.comn.bean.forms

class GroupPostForm(var groupId: Long? = null
                    ,var orderType: String? = null
                    ,var offset: Int? = null)
