/*
 * Process-wide mutable state kept in one singleton, read and written directly by callers without
 * synchronization.
 */
package com.jalvitra.shimi.comn.manager

import com.jalvitra.shimi.comn.bean.forms.LocationCommonForm
import com.jalvitra.shimi.comn.constant.WebUrlConstant
import kotlin.random.Random

object GlobalDataPool {

    /**百科 类型 ID*/
    var typeCode: String = ""

    /**跳转来源类型*/
    var fromType: String? = null

    /**百科位置*/
    var positionIndex: Int? = null

    /**位置信息*/
    var location: LocationCommonForm? = null

    /**客服链接*/
    var customerUrl = WebUrlConstant.HELP_SERVICE_RELEASE

    //登录数量
    val loginNum: Int by lazy {
        // Drawn once on first read, from 1000000 to 1199999, then fixed for the process lifetime.
        Random.nextInt(1000000, 1200000)
    }

    /**屏蔽列表*/
    var blockList: List<String> = ArrayList()

    /**红包个数*/
    var redPacketCount = 0

    /**用户是否点击登陆后*/
    var loginActivity = false

    val loginNumBa: Int by lazy {
        // Same one-time lazy draw, 3000 to 4999.
        Random.nextInt(3000, 5000)
    }

    /**分享 key 次数*/
    val shareKeyTime = hashMapOf<String,Int>()

    val msgSelectList = mutableListOf<Int>()
}
