/*
 * Pairs a string key with a value that may be null.
 */
package com.jalvitra.shimi.comn.bean.beans

data class KeyValue(var key: String, var value: String?)
