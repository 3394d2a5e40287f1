/*
 * Pairs an Int offset with a userId, both required at construction.
 */
package com.jalvitra.shimi.comn.bean.forms

class PostListsForm(var offset:Int,var userId:Long){

}
