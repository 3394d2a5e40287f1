/*
 * Wraps one required postId, the same shape as PostDetailForm.
 */
package com.jalvitra.shimi.comn.bean.forms

class PostForm(var postId:Long)
