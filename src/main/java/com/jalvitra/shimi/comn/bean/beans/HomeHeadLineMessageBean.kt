/*
 * Wraps a headline message template; construction copies the insert flag from its context and
 * turns its seconds into an absolute expiry timestamp.
 */
package com.jalvitra.shimi.comn.bean.beans

import com.jalvitra.shimi.comn.bean.TplBean
import com.jalvitra.shimi.comn.bean.TplBeanExtraContext

// 实体类: 首页--头条消息--显示内容
class HomeHeadLineMessageBean(var tpl: TplBean) {

    var played: Boolean = false

    var pushed: Boolean = false

    var insert: Boolean = false

    /*失效时间,失效时间=失效单位秒*1000+系统当前时间*/
    var expirationTime: Long = 0

    init {
        /*insert配置，默认为false*/
        insert = tpl.context?.insert ?: false
        /*失效时间,失效时间=失效单位秒*1000+系统当前时间,单位秒seconds为0时，失效时间expirationTime为-1*/
        expirationTime = if (tpl.context?.seconds == 0L) -1 else (tpl.context!!.seconds * 1000 + System.currentTimeMillis())
    }
}
