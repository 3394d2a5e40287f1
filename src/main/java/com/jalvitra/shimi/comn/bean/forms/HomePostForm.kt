/*
 * An offset must be given, and postType may be passed as null.
 */
package com.jalvitra.shimi.comn.bean.forms

class HomePostForm(var offset: Int, var postType:String?)
