/*
 * Pairs an Int offset with a postId, both required at construction.
 */
package com.jalvitra.shimi.comn.bean.forms

class PostZanForm(var offset:Int,var postId:Long)
