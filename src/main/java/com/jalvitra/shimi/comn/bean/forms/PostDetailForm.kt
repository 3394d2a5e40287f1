/*
 * Wraps a single required postId, with no default value.
 */
package com.jalvitra.shimi.comn.bean.forms

class PostDetailForm(var postId:Long)
