/*
 * Serializable moment record with a text template, a style string and a map of named parameters,
 * plus an id and a creation time.
 */
package com.jalvitra.shimi.comn.bean

import java.io.Serializable

data class CpMoments(
    var createTime: String = "",
    var momentId: Int = 0,
    var textParams: HashMap<String, String> = hashMapOf(),
    var textStyles: String = "",
    var textTpl: String = ""
) : Serializable
