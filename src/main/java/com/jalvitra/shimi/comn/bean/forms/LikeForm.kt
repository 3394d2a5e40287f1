/*
 * An offset must be given, and tagId defaults to null when left out.
 */
package com.jalvitra.shimi.comn.bean.forms

class LikeForm(var offset: Int, var tagId:Int?=null)
