/*
 * Wraps a single required log id.
 */
package com.jalvitra.shimi.comn.bean.forms

class LogForm(var logId:Int)
