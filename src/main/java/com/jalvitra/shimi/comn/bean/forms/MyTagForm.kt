/*
 * Wraps a single required findType string.
 */
package com.jalvitra.shimi.comn.bean.forms

class MyTagForm(var findType:String)
