/*
 * Describes one exchange option pairing two amounts, with a mutable selection flag.
 */
package com.jalvitra.shimi.comn.bean.beans

data class LiveMCoreExchangeBean(
    var liveBeans: Int = 0,
    var beans: Int = 0,
    var tplId: Int = 0,//模板id
    var isSelect: Boolean = false,
)
