/*
 * String keys for circle groups: all circles or today's picks.
 */
package com.jalvitra.shimi.comn.constant

/**
 * 圈子分组：
 * Circle_All:全部,
 * Circle_Choose:今日推荐
 */
object CircleGroupType {
    const val Circle_All = "Circle_All"
    const val Circle_Choose = "Circle_Choose"
}
