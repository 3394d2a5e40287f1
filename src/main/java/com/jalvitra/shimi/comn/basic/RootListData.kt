package com.jalvitra.shimi.comn.basic

/** One page of a list: isPull marks a first page (refresh), hasMore tells whether another page follows. */
class RootListData<T>(
    var list: MutableList<T> = mutableListOf(),
    var isPull: Boolean = true,
    var hasMore: Boolean = false
)
