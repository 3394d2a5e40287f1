/*
 * Data class wrapping the statistics payload as one string.
 */
package com.jalvitra.shimi.comn.bean.forms

data class StatisticForm(
    //上传的数据
    var data: String
)
