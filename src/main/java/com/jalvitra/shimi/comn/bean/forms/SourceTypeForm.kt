/*
 * Data class with one required source type, so equality compares values.
 */
package com.jalvitra.shimi.comn.bean.forms

data class SourceTypeForm(
    var sourceType: String
)
