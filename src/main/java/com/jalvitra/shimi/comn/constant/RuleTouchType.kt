/*
 * String codes choosing a rule entry's destination: a URL or a rule page.
 */
package com.jalvitra.shimi.comn.constant

object RuleTouchType {
    const val Url = "Url"//跳h5
    const val BlindRulePage="BlindRulePage"//禁忌入口规则
    const val MagicRulePage="MagicRulePage"//魔法表白入口规则页
}
