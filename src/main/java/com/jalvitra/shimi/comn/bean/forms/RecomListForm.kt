/*
 * Holds offset and realOffset, both optional Ints defaulting to null.
 */
package com.jalvitra.shimi.comn.bean.forms

class RecomListForm(var offset:Int?=null,var realOffset:Int?=null)
