package com.jalvitra.shimi.comn.constant

/**
 * 主广场tab类型的key
 */
object SquareTabType {
    const val ACTIVITY = "activity" //活动
    const val RECOMMEND = "Recom" //推荐
    const val HEAT = "Heat" //热门
    const val INTIMATE = "Intimate" //亲密
    const val TIME = "Time" //最新
    /**
     * TIME and NEW share one label but have different keys.
     */
    const val NEW = "New" //最新
}
