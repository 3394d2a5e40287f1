/*
 * Carries a reward's text and picture with its current and needed sweet values, as a Serializable
 * bean.
 */
package com.jalvitra.shimi.comn.bean

import java.io.Serializable

data class SingleCpTaskAward(
    var awardContent: String = "", //奖励爱心描述
    var awardPic: String = "",//奖励的超糖矿工图
    var sweetValue: Int = 0, //当前甜值
    var needSweetValue: Int = 0 //兑换规则需要的甜值
) : Serializable {
}
