/*
 * Data class of four mutable paging counters, all starting at zero.
 */
package com.jalvitra.shimi.comn.bean.beans

data class Pagination(
    var totalCount: Int = 0,
    var totalPage: Int = 0,
    var count: Int = 0,
    var offset: Int = 0
)
